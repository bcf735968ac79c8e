/*
 * Holds one project inspection record together with its rectification follow-up: who must fix the
 * problem and by when, how the problem and check are classified, who created the record and who
 * was copied on it, and the attached picture, voice and url lists. Every value, including numeric
 * codes, periods and flags, is stored as a String, so callers compare codes with equals and parse
 * numbers themselves. Classified values come in id/name pairs that are set independently, and the
 * replies for the record are kept in list as ProjectCheckReply objects. There is no logic beyond
 * getters and setters, so null means a field was never set.
 */
package com.dalverio.android.digitaltransportation.entity.poject;

import java.util.List;

public class ProjectCheck {
    private String id;//主键id
    private String projectId;//所属项目id
    private String taskId;//检查计划id
    private String rectifiers;//整改责任人
    private String rectifiersName;//整改责任人名称
    /**
     * Yes/no fields such as needRectification, overdue, newest and isHandle are Strings with no
     * encoding defined here, so read them using the same literal values the data source sends;
     * needRectification also has a companion needRectificationId declared further down.
     */
    private String needRectification;//是否限期整改
    private String overdue;//是否过期
    private String newest;//是否最新
    private String isHandle;//是否已经处理
    private String rectifiersPhone;//整改责任人手机号
    /**
     * status is text, so compare it with "1" or "2" using equals; comparing it to an int will not
     * compile, and a padded value such as " 2" will not match.
     */
    private String status;//整改签收状态（1--待签收2--已签收）
    private String completionRectificationTime;//整改期限
    /**
     * statusCode has no link to status in this class; setting one leaves the other as it was.
     */
    private String statusCode;
    /**
     * The period is a day count held as text: a value of "7" must go through Integer.parseInt
     * before any date arithmetic, and parseInt throws NumberFormatException on null or on text
     * such as "7 days".
     */
    private String rectificationPeriod;//整改周期（单位：天）
    private String rectificationRequire;//整改要求
    /**
     * problemLevelId and problemLevel are separate fields, so setting the id "3" does not fill in
     * the name; both must be set to keep the pair consistent, and the same holds for
     * checkTypeId/checkType and checkNatureId/checkNature below.
     */
    private String problemLevelId;//问题级别id（1--轻微、2--一般、3--较大、4--危险）
    private String problemLevel;//问题级别名称
    private String checkTypeId;//检查类型id（1--日常检查、2--季度月查、3--专项督查、4--巡视检查、5--节假日值班检查、6--其它）
    private String checkType;//检查类型名称
    private String checkNatureId;//检查性质id（1--日常巡检、2--安全检查、3--模拟演练检查、4--排查、5--巡检）
    private String checkNature;//检查性质名字
    /**
     * checkId and taskId carry the same description but are distinct fields with their own
     * accessors; nothing here copies one into the other.
     */
    private String checkId;//检查计划id
    private String checkName;//检查计划名字
    private String checkDescribe;//检查说明
    private String checkResult;//检查结果
    private String remarks;//备注
    private String createId;//创建人id
    private String createName;//创建人
    private String deptId;
    private String orgId;//发起人id
    private String createTime;//任务创建时间
    /**
     * There are three copied-person fields (ccPerson, which has no comment, plus ccPersonId and
     * ccPersonName); they are independent Strings, and nothing here ties them together.
     */
    private String ccPerson;
    private String ccPersonId;//抄送人id
    private String ccPersonName;//抄送人
    /**
     * Deletion is a String flag, with "1" meaning kept and "2" meaning deleted, so an unset record
     * reads as null, which matches neither value.
     */
    private String isDel;//是否删除（1--否;2--删除）
    private String picture;//图纸名
    private String checkTime;//检查时间
    private String account;//检查计划账号

    /**
     * The five List<String> fields are stored and returned by reference with no copy, so a caller
     * that edits a returned list edits this record; nothing in the class pairs an id list with a
     * url list by position.
     */
    private List<String> checkPictureId;
    private List<String> rectificationPictureId;
    private List<String> voiceList;
    private List<String> url;
    private List<String> rectUrl;

    /**
     * The replies are nested ProjectCheckReply objects; each carries its own checkId, which is not
     * checked against this record's id.
     */
    private List<ProjectCheckReply> list;//检查项目整改情况回复表

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckNature() {
        return checkNature;
    }

    public void setCheckNature(String checkNature) {
        this.checkNature = checkNature;
    }

    public String getCheckNatureId() {
        return checkNatureId;
    }

    public void setCheckNatureId(String checkNatureId) {
        this.checkNatureId = checkNatureId;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getCheckTypeId() {
        return checkTypeId;
    }

    public void setCheckTypeId(String checkTypeId) {
        this.checkTypeId = checkTypeId;
    }

    public String getProblemLevel() {
        return problemLevel;
    }

    public void setProblemLevel(String problemLevel) {
        this.problemLevel = problemLevel;
    }

    public String getProblemLevelId() {
        return problemLevelId;
    }

    public void setProblemLevelId(String problemLevelId) {
        this.problemLevelId = problemLevelId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCheckDescribe() {
        return checkDescribe;
    }

    public void setCheckDescribe(String checkDescribe) {
        this.checkDescribe = checkDescribe;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getNeedRectification() {
        return needRectification;
    }

    public void setNeedRectification(String needRectification) {
        this.needRectification = needRectification;
    }

    /**
     * These accessors come before the field they use; Java allows this because field position
     * within a class does not matter to methods.
     */
    public String getNeedRectificationId() {
        return needRectificationId;
    }

    public void setNeedRectificationId(String needRectificationId) {
        this.needRectificationId = needRectificationId;
    }

    /**
     * Declared between the accessors rather than with the other fields, but it is an ordinary
     * private String that stays null until set.
     */
    private String needRectificationId;

    public String getRectificationRequire() {
        return rectificationRequire;
    }

    public void setRectificationRequire(String rectificationRequire) {
        this.rectificationRequire = rectificationRequire;
    }

    public String getRectificationPeriod() {
        return rectificationPeriod;
    }

    public void setRectificationPeriod(String rectificationPeriod) {
        this.rectificationPeriod = rectificationPeriod;
    }

    public String getRectifiers() {
        return rectifiers;
    }

    public void setRectifiers(String rectifiers) {
        this.rectifiers = rectifiers;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompletionRectificationTime() {
        return completionRectificationTime;
    }

    public void setCompletionRectificationTime(String completionRectificationTime) {
        this.completionRectificationTime = completionRectificationTime;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public List<String> getRectUrl() {
        return rectUrl;
    }

    public void setRectUrl(List<String> rectUrl) {
        this.rectUrl = rectUrl;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCcPerson() {
        return ccPerson;
    }

    public void setCcPerson(String ccPerson) {
        this.ccPerson = ccPerson;
    }

    public String getCcPersonId() {
        return ccPersonId;
    }

    public void setCcPersonId(String ccPersonId) {
        this.ccPersonId = ccPersonId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRectifiersPhone() {
        return rectifiersPhone;
    }

    public void setRectifiersPhone(String rectifiersPhone) {
        this.rectifiersPhone = rectifiersPhone;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public List<String> getCheckPictureId() {
        return checkPictureId;
    }

    public void setCheckPictureId(List<String> checkPictureId) {
        this.checkPictureId = checkPictureId;
    }

    public List<String> getRectificationPictureId() {
        return rectificationPictureId;
    }

    public void setRectificationPictureId(List<String> rectificationPictureId) {
        this.rectificationPictureId = rectificationPictureId;
    }

    public List<ProjectCheckReply> getList() {
        return list;
    }

    public void setList(List<ProjectCheckReply> list) {
        this.list = list;
    }

    public List<String> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<String> voiceList) {
        this.voiceList = voiceList;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getNewest() {
        return newest;
    }

    public void setNewest(String newest) {
        this.newest = newest;
    }

    public String getRectifiersName() {
        return rectifiersName;
    }

    public void setRectifiersName(String rectifiersName) {
        this.rectifiersName = rectifiersName;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getCcPersonName() {
        return ccPersonName;
    }

    public void setCcPersonName(String ccPersonName) {
        this.ccPersonName = ccPersonName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
