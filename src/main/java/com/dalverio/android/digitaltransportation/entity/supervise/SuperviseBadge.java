/*
 * Holds three counts as text, each paired with a MessageTwoVo detail object. HomeFragment builds
 * it with a default Gson from the "data" field of the statistics response and sends it in a
 * SuperviseEvent.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

public class SuperviseBadge {

    /**
     * HomeFragment treats each of these three strings as non-zero when it is neither empty nor
     * "0". Any one non-zero value shows the home badge, so a value such as "00" or " " also
     * counts.
     */
    private String supervisionItems;
    /**
     * The detail objects stay null when the JSON has no matching key.
     */
    private MessageTwoVo supervisionItemsDetail;
    private String undertakingItems;
    private MessageTwoVo undertakingItemsDetail;
    private String coOrganizer;
    private MessageTwoVo coOrganizerDetail;

    public String getSupervisionItems() {
        return supervisionItems;
    }

    public void setSupervisionItems(String supervisionItems) {
        this.supervisionItems = supervisionItems;
    }

    public MessageTwoVo getSupervisionItemsDetail() {
        return supervisionItemsDetail;
    }

    public void setSupervisionItemsDetail(MessageTwoVo supervisionItemsDetail) {
        this.supervisionItemsDetail = supervisionItemsDetail;
    }

    public String getUndertakingItems() {
        return undertakingItems;
    }

    public void setUndertakingItems(String undertakingItems) {
        this.undertakingItems = undertakingItems;
    }

    public MessageTwoVo getUndertakingItemsDetail() {
        return undertakingItemsDetail;
    }

    public void setUndertakingItemsDetail(MessageTwoVo undertakingItemsDetail) {
        this.undertakingItemsDetail = undertakingItemsDetail;
    }

    public String getCoOrganizer() {
        return coOrganizer;
    }

    public void setCoOrganizer(String coOrganizer) {
        this.coOrganizer = coOrganizer;
    }

    public MessageTwoVo getCoOrganizerDetail() {
        return coOrganizerDetail;
    }

    public void setCoOrganizerDetail(MessageTwoVo coOrganizerDetail) {
        this.coOrganizerDetail = coOrganizerDetail;
    }
}
