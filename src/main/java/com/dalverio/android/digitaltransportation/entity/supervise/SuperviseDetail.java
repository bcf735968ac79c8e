/*
 * Data holder for the detail of a supervision record. It covers who started it and when, its type,
 * the handling unit and person, the leader in charge and the copied person, the time limit and
 * opinion, several status strings, voice addresses and two lists of progress entries. There is no
 * logic; every scalar arrives as a string, so the caller parses or compares counts, dates and
 * flags.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

import java.util.List;

/**
 * Description: 督办详情 (/api/supervise/info 的 data, Gson 按字段名解析)
 */
public class SuperviseDetail {

    /**
     * Gson matches response keys to field names unless told otherwise, so renaming a field here
     * stops that value from being filled.
     */
    private String id;
    /**
     * Several people and units appear twice, once as an id and once as a display name: sponsorId
     * and sponsor, superviseDeptId and superviseDeptName, personInChargeId and personInCharge,
     * inChargeId and inChargeName, inChargeUser and inChargeUserName. Each setter changes only its
     * own half.
     */
    private String sponsorId;//督办人id
    private String sponsor;//督办人
    private String createTime;//督办时间
    private String state;
    private String type;//督办类型id
    private String typeName;//督办类型
    /**
     * hostType, bubble and the is-prefixed fields get no meaning in this class; it stores whatever
     * string is set.
     */
    private String hostType;
    private String superviseDeptId;//承办单位id
    private String superviseDeptName;//承办单位
    private String projectId;
    private String projectName;
    private String personInChargeId;//承办人id
    private String personInCharge;//承办人
    private String phone;//承办人电话
    private String inChargeId;//分管领导id
    private String inChargeName;//分管领导
    private String inChargeUser;//抄送人id
    private String inChargeUserName;//抄送人
    /**
     * Kept as text; nothing here parses it or compares it with createTime or delayTime.
     */
    private String timeLimit;//办理时限
    private String opinion;//督办意见
    private String opinionId;
    private String delayTime;
    /**
     * These flags are strings, not booleans, so tests must compare strings with equals, and a null
     * value fails every such test.
     */
    private String isOverdue;
    /**
     * A count held as text: Integer.parseInt turns "3" into 3 but throws on null or non-numeric
     * text, so callers must guard before doing arithmetic.
     */
    private String number;//已督办次数
    private String isHandle;
    private String isSupervise;
    private String isCC;
    private String bubble;
    /**
     * Returned by reference and null until set, so an empty list and a null one are different
     * states for callers that iterate it.
     */
    private List<String> voice;//语音地址
    /**
     * Holds the same element type as getCC, so one routine can render either list.
     */
    private List<SuperviseDetailProgress> list;//办理进度
    /**
     * Because the field itself is named getCC, its bean accessors become getGetCC and setGetCC,
     * while the JSON key Gson reads stays getCC.
     */
    private List<SuperviseDetailProgress> getCC;//抄送回复

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getSuperviseDeptId() {
        return superviseDeptId;
    }

    public void setSuperviseDeptId(String superviseDeptId) {
        this.superviseDeptId = superviseDeptId;
    }

    public String getSuperviseDeptName() {
        return superviseDeptName;
    }

    public void setSuperviseDeptName(String superviseDeptName) {
        this.superviseDeptName = superviseDeptName;
    }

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

    public String getPersonInChargeId() {
        return personInChargeId;
    }

    public void setPersonInChargeId(String personInChargeId) {
        this.personInChargeId = personInChargeId;
    }

    public String getPersonInCharge() {
        return personInCharge;
    }

    public void setPersonInCharge(String personInCharge) {
        this.personInCharge = personInCharge;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInChargeId() {
        return inChargeId;
    }

    public void setInChargeId(String inChargeId) {
        this.inChargeId = inChargeId;
    }

    public String getInChargeName() {
        return inChargeName;
    }

    public void setInChargeName(String inChargeName) {
        this.inChargeName = inChargeName;
    }

    public String getInChargeUser() {
        return inChargeUser;
    }

    public void setInChargeUser(String inChargeUser) {
        this.inChargeUser = inChargeUser;
    }

    public String getInChargeUserName() {
        return inChargeUserName;
    }

    public void setInChargeUserName(String inChargeUserName) {
        this.inChargeUserName = inChargeUserName;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getOpinionId() {
        return opinionId;
    }

    public void setOpinionId(String opinionId) {
        this.opinionId = opinionId;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(String isHandle) {
        this.isHandle = isHandle;
    }

    public String getIsSupervise() {
        return isSupervise;
    }

    public void setIsSupervise(String isSupervise) {
        this.isSupervise = isSupervise;
    }

    public String getIsCC() {
        return isCC;
    }

    public void setIsCC(String isCC) {
        this.isCC = isCC;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public List<String> getVoice() {
        return voice;
    }

    public void setVoice(List<String> voice) {
        this.voice = voice;
    }

    public List<SuperviseDetailProgress> getList() {
        return list;
    }

    public void setList(List<SuperviseDetailProgress> list) {
        this.list = list;
    }

    /**
     * Returns the stored list, not a copy, so callers that modify it change this detail as well.
     */
    public List<SuperviseDetailProgress> getGetCC() {
        return getCC;
    }

    public void setGetCC(List<SuperviseDetailProgress> getCC) {
        this.getCC = getCC;
    }
}
