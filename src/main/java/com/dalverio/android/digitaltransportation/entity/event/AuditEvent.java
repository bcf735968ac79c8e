/*
 * Bundles the audit coordination totals for sponsors, persons in charge and cc recipients, stored
 * as strings, together with an AuditBadge of reminder texts, so that one object carries both. It
 * holds no logic of its own.
 */
package com.dalverio.android.digitaltransportation.entity.event;

import com.dalverio.android.digitaltransportation.entity.audit.AuditBadge;

/**
 * Description: 监察事件
 */
public class AuditEvent {

    /**
     * Free-form type string; no values are defined here, so the sender and the reader of the event
     * must agree on them.
     */
    private String type;

    /**
     * 协调审计-总需承办人
     */
    private String totalSponsor;
    /**
     * 协调审计-总需负责人
     */
    private String totalPersonInChargeId;
    /**
     * 协调审计-需抄送人
     */
    private String totalCcPerson;

    /**
     * 消息提醒
     */
    private AuditBadge auditBadge;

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
     * Returns the badge object itself, so changes made to it are also seen through this event.
     */
    public AuditBadge getAuditBadge() {
        return auditBadge;
    }

    public void setAuditBadge(AuditBadge auditBadge) {
        this.auditBadge = auditBadge;
    }
}
