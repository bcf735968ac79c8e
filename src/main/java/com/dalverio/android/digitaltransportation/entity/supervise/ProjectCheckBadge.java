/*
 * Carries three independent text values as plain mutable properties that start out null. No method
 * parses, trims or checks them, so a getter returns exactly the string last passed to its setter,
 * or null if there was none.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

public class ProjectCheckBadge {

    private String auditMatters;
    private String undertakingMatters;
    private String coSponsors;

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
