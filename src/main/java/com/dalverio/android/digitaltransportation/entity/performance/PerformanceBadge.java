/*
 * Holds three text fields for a badge view (audit matters, undertaken matters and co-sponsored
 * matters) as plain Strings with matching getters and setters; nothing validates or trims them, so
 * a field stays null until its setter runs.
 */
package com.dalverio.android.digitaltransportation.entity.performance;

/**
 *督查落实牌
 */
public class PerformanceBadge {
    private String auditMatters;//审核事项
    private String undertakingMatters;//承办事项
    private String coSponsors;//协办事项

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
