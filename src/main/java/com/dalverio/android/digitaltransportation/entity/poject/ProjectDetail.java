/*
 * Form model for creating or editing a project. It holds text fields such as name, number,
 * address, description, remarks and external links, plus two dates, a total investment, and four
 * selections, each kept as an id and a display name. Every value is a string with no validation,
 * parsing or defaulting, so a field the form never touches stays null.
 */
package com.dalverio.android.digitaltransportation.entity.poject;

/**
 * Description: 项目新增/编辑表单
 */
public class ProjectDetail {

    /**
     * Stays null until set; the class has no other field that marks whether the form is for a new
     * or an existing project.
     */
    private String projectId;
    private String projectNum;//项目编号
    private String projectName;//项目名称
    private String projectAddress;//项目地址
    private String remarks;//备注
    /**
     * Selections come in id and name pairs: responsibleUnit with responsibleUnitName,
     * personInChargeId with personInChargeName, state with stateName, and sourceStatisticsId with
     * sourceStatisticsName. The setters are independent, so changing a selection means setting
     * both halves.
     */
    private String responsibleUnit;//责任单位id
    private String responsibleUnitName;//责任单位
    private String personInChargeId;//负责人id
    private String personInChargeName;//负责人
    /**
     * Dates are plain strings; nothing here parses them or checks that endTime is not before
     * startTime, so whatever format and order the caller sets is kept.
     */
    private String startTime;//开工时间
    private String endTime;//完工时间
    private String projectDescribe;//项目描述
    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    private String externalLinks;//外部链接
    /**
     * A string, not a number, so a caller doing arithmetic must parse it. For example, "1500.5"
     * becomes 1500.5 through Double.parseDouble, but null or other text makes that call throw.
     */
    private String totalInvestment;//总投资
    private String state;//项目状态id
    private String stateName;//项目状态
    private String sourceStatisticsId;//统计来源id
    private String sourceStatisticsName;//统计来源

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getResponsibleUnit() {
        return responsibleUnit;
    }

    public void setResponsibleUnit(String responsibleUnit) {
        this.responsibleUnit = responsibleUnit;
    }

    public String getResponsibleUnitName() {
        return responsibleUnitName;
    }

    public void setResponsibleUnitName(String responsibleUnitName) {
        this.responsibleUnitName = responsibleUnitName;
    }

    public String getPersonInChargeId() {
        return personInChargeId;
    }

    public void setPersonInChargeId(String personInChargeId) {
        this.personInChargeId = personInChargeId;
    }

    public String getPersonInChargeName() {
        return personInChargeName;
    }

    public void setPersonInChargeName(String personInChargeName) {
        this.personInChargeName = personInChargeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProjectDescribe() {
        return projectDescribe;
    }

    public void setProjectDescribe(String projectDescribe) {
        this.projectDescribe = projectDescribe;
    }

    public String getExternalLinks() {
        return externalLinks;
    }

    public void setExternalLinks(String externalLinks) {
        this.externalLinks = externalLinks;
    }

    public String getTotalInvestment() {
        return totalInvestment;
    }

    public void setTotalInvestment(String totalInvestment) {
        this.totalInvestment = totalInvestment;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getSourceStatisticsId() {
        return sourceStatisticsId;
    }

    public void setSourceStatisticsId(String sourceStatisticsId) {
        this.sourceStatisticsId = sourceStatisticsId;
    }

    public String getSourceStatisticsName() {
        return sourceStatisticsName;
    }

    public void setSourceStatisticsName(String sourceStatisticsName) {
        this.sourceStatisticsName = sourceStatisticsName;
    }
}
