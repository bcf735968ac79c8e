/*
 * Project summary holding id, name, number, responsible unit, person in charge, an image address
 * and sfId, all as strings. Only toString adds behaviour, which lets the object be shown directly
 * wherever its string form serves as the label.
 */
package com.dalverio.android.digitaltransportation.entity.poject;

/**
 * Description: 项目 (Spinner 显示 toString() = projectName)
 */
public class Project {

    private String projectId;
    private String projectName;//项目名称
    private String projectNum;//项目编号
    private String responsibleUnitName;//责任单位
    /**
     * The id and display name of the same person are stored separately, so setting one leaves the
     * other unchanged.
     */
    private String personInChargeId;//负责人id
    private String personInChargeName;//负责人
    private String url;//项目图片
    private String sfId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSfId() {
        return sfId;
    }

    public void setSfId(String sfId) {
        this.sfId = sfId;
    }

    /**
     * Returns projectName as is: a null name gives null, and two projects with the same name print
     * alike, so telling them apart needs projectId.
     */
    @Override
    public String toString() {
        return projectName;
    }
}
