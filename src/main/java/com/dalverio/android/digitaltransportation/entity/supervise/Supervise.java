/*
 * Holds one record as twenty-three text properties, each with a plain getter and setter. Every
 * field is a String, including ones named like flags, times, limits or numbers, so nothing is
 * parsed, checked or converted here. Callers compare values as text. The setters are independent:
 * changing one field never updates a related one, and every field stays null until its own setter
 * is called.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

public class Supervise {

    private String id;
    private String content;
    /**
     * state and status are two separate fields. Writing one leaves the other unchanged, so code
     * reading either one sees only what was set on that field.
     */
    private String state;
    /**
     * dateTime, and timeLimit below, hold text exactly as given and are never parsed as dates.
     * Comparing or ordering them depends on whatever format the setter received.
     */
    private String dateTime;
    private String opinion;
    private String supervisorName;
    private String timeLimit;
    /**
     * isOverdue is a String rather than a boolean, so checking it means comparing text. It is null
     * when its setter was never called.
     */
    private String isOverdue;
    private String status;
    private String totalSponsor;
    private String totalPersonInChargeId;
    private String ccPerson;
    /**
     * The inChargeId/inChargeName and inChargeUser/inChargeUserName pairs are four separate
     * fields. No setter keeps an id and its name in step.
     */
    private String inChargeId;
    private String inChargeName;
    private String inChargeUser;
    private String inChargeUserName;
    /**
     * number is text, so it can keep leading zeros or non-digits. Sorting it sorts as text, which
     * puts "10" before "9".
     */
    private String number;
    /**
     * The supervisor and person-in-charge department names and ids are stored separately. Setting
     * an id never looks up or changes the matching name.
     */
    private String supervisorDeptName;
    private String personInChargeDeptName;
    private String supervisorDeptId;
    private String personInChargeDeptId;
    /**
     * projectId and projectName are likewise independent of each other.
     */
    private String projectId;
    private String projectName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalSponsor() {
        return totalSponsor;
    }

    public void setTotalSponsor(String totalSponsor) {
        this.totalSponsor = totalSponsor;
    }

    public String getTotalPersonInChargeId() {
        return totalPersonInChargeId;
    }

    public void setTotalPersonInChargeId(String totalPersonInChargeId) {
        this.totalPersonInChargeId = totalPersonInChargeId;
    }

    public String getCcPerson() {
        return ccPerson;
    }

    public void setCcPerson(String ccPerson) {
        this.ccPerson = ccPerson;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSupervisorDeptName() {
        return supervisorDeptName;
    }

    public void setSupervisorDeptName(String supervisorDeptName) {
        this.supervisorDeptName = supervisorDeptName;
    }

    public String getPersonInChargeDeptName() {
        return personInChargeDeptName;
    }

    public void setPersonInChargeDeptName(String personInChargeDeptName) {
        this.personInChargeDeptName = personInChargeDeptName;
    }

    public String getSupervisorDeptId() {
        return supervisorDeptId;
    }

    public void setSupervisorDeptId(String supervisorDeptId) {
        this.supervisorDeptId = supervisorDeptId;
    }

    public String getPersonInChargeDeptId() {
        return personInChargeDeptId;
    }

    public void setPersonInChargeDeptId(String personInChargeDeptId) {
        this.personInChargeDeptId = personInChargeDeptId;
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
}
