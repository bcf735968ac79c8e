/*
 * Bundles the government affairs supervision totals for sponsors, persons in charge and cc
 * recipients, stored as strings, together with a ProjectCheckBadge for the reminder, so that one
 * object carries both. Apart from the badge type, its members follow the same shape as the audit
 * and performance events.
 */
package com.dalverio.android.digitaltransportation.entity.event;

import com.dalverio.android.digitaltransportation.entity.supervise.ProjectCheckBadge;

/**
 * Description: 政务督察事件
 */
public class ProjectCheckEvent {

    /**
     * Unchecked string; nothing here restricts it, so the sender and the receiver must agree on
     * the values used.
     */
    private String type;

    /**
     * 政务督察-总需承办人
     */
    private String totalSponsor;
    /**
     * 政务督察-总需负责人
     */
    private String totalPersonInChargeId;
    /**
     * 政务督察-需抄送人
     */
    private String totalCcPerson;

    /**
     * 消息提醒
     */
    private ProjectCheckBadge projectCheckBadge;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getTotalCcPerson() {
        return totalCcPerson;
    }

    public void setTotalCcPerson(String totalCcPerson) {
        this.totalCcPerson = totalCcPerson;
    }

    /**
     * Hands back the same badge instance that was set, or null if none was set.
     */
    public ProjectCheckBadge getProjectCheckBadge() {
        return projectCheckBadge;
    }

    public void setProjectCheckBadge(ProjectCheckBadge projectCheckBadge) {
        this.projectCheckBadge = projectCheckBadge;
    }
}
