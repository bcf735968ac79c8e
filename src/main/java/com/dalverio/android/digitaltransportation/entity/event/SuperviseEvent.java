/*
 * Bundles the coordination supervision totals for sponsors, persons in charge and cc recipients,
 * stored as strings, together with a SuperviseBadge for the reminder, so that one object carries
 * both. Apart from the badge type, its members follow the same shape as the other event types.
 */
package com.dalverio.android.digitaltransportation.entity.event;

import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseBadge;

/**
 * Description: 督察事件
 */
public class SuperviseEvent {

    /**
     * A plain string with no values defined in this class; whatever reads the event must agree
     * with the sender on its meaning.
     */
    private String type;

    /**
     * 协调督查-总需承办人
     */
    private String totalSponsor;
    /**
     * 协调督查-总需负责人
     */
    private String totalPersonInChargeId;
    /**
     * 协调督查-需抄送人
     */
    private String totalCcPerson;

    /**
     * 消息提醒
     */
    private SuperviseBadge superviseBadge;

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
     * Returns the stored badge by reference; it is null until setSuperviseBadge has been called.
     */
    public SuperviseBadge getSuperviseBadge() {
        return superviseBadge;
    }

    public void setSuperviseBadge(SuperviseBadge superviseBadge) {
        this.superviseBadge = superviseBadge;
    }
}
