/*
 * Bundles the performance review totals for sponsors, persons in charge and cc recipients, stored
 * as strings, together with a PerformanceBadge for the reminder, so that one object carries both.
 * Its members match those of the other event types.
 */
package com.dalverio.android.digitaltransportation.entity.event;

import com.dalverio.android.digitaltransportation.entity.performance.PerformanceBadge;

/**
 * Description: 绩效事件
 */
public class PerformanceEvent {

    /**
     * Plain string with no allowed values declared here; its meaning rests entirely on the code
     * that sets and reads it.
     */
    private String type;

    /**
     * 绩效点评-总需承办人
     */
    private String totalSponsor;
    /**
     * 绩效点评-总需负责人
     */
    private String totalPersonInChargeId;
    /**
     * 绩效点评-需抄送人
     */
    private String totalCcPerson;

    /**
     * 消息提醒
     */
    private PerformanceBadge performanceBadge;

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
     * Returns the stored badge by reference; it is null until setPerformanceBadge has been called.
     */
    public PerformanceBadge getPerformanceBadge() {
        return performanceBadge;
    }

    public void setPerformanceBadge(PerformanceBadge performanceBadge) {
        this.performanceBadge = performanceBadge;
    }
}
