/*
 * Holds three text values for the audit message reminder, one each for audit matters, recent
 * undertakings and co-sponsors. Each value is read and written only through its own getter and
 * setter pair.
 */
package com.dalverio.android.digitaltransportation.entity.audit;

/**
 * Description: 督查事件-消息提醒
 */
public class AuditBadge {
    /**
     * 审计协调事项
     */
    private String auditMatters;
    /**
     * 最近承办事项
     */
    private String undertakingMatters;
    /**
     * 协调督查事项
     */
    private String coSponsors;

    /**
     * Returns null until the setter has been called, because no field is given a starting value.
     */
    public String getAuditMatters() {
        return auditMatters;
    }

    public void setAuditMatters(String auditMatters) {
        this.auditMatters = auditMatters;
    }

    public String getUndertakingMatters() {
        return undertakingMatters;
    }

    public void setUndertakingMatters(String undertakingMatters) {
        this.undertakingMatters = undertakingMatters;
    }

    public String getCoSponsors() {
        return coSponsors;
    }

    public void setCoSponsors(String coSponsors) {
        this.coSponsors = coSponsors;
    }
}
