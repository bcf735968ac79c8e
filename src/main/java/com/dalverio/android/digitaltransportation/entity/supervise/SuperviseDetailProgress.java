/*
 * Holds one progress entry as plain properties: mostly text, one int and three lists. Nothing is
 * parsed or validated. Each getter returns the exact object last passed to its setter, so lists
 * are shared by reference, and a change made through a returned list is visible to every holder of
 * this object. Unset fields stay null, except type, which starts at 0.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

import com.dalverio.android.digitaltransportation.entity.common.FileEntity;

import java.util.List;

public class SuperviseDetailProgress {

    private String superviseId;
    private String timeLimit;
    private String opinion;
    /**
     * delayTime, timeLimit and the create-time fields are plain strings. Comparing or sorting them
     * compares text, so the result depends on the format they arrived in.
     */
    private String delayTime;
    private String reason;
    private String createTime;
    private String personInCharge;
    private String handleOpinion;
    private String handleCreateTime;
    /**
     * handleUrl may be null, empty, or hold several FileEntity entries, so code that iterates it
     * has to allow for null.
     */
    private List<FileEntity> handleUrl;
    private String opinionId;
    private String sponsor;
    private String opinionCreateTime;
    /**
     * isAgain is a String, not a boolean, so testing it means comparing text. It is null when
     * never set.
     */
    private String isAgain;
    private String handleId;
    /**
     * type is a primitive int, so an entry that never had it set reads as 0, the same as an
     * explicit 0.
     */
    private int type;
    /**
     * voice and supervisionVoice are separate string lists. Setting one never affects the other,
     * and either may be null.
     */
    private List<String> voice;
    private List<String> supervisionVoice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHandleId() {
        return handleId;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public String getPersonInCharge() {
        return personInCharge;
    }

    public void setPersonInCharge(String personInCharge) {
        this.personInCharge = personInCharge;
    }

    public String getHandleCreateTime() {
        return handleCreateTime;
    }

    public void setHandleCreateTime(String handleCreateTime) {
        this.handleCreateTime = handleCreateTime;
    }

    public String getHandleOpinion() {
        return handleOpinion;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public List<FileEntity> getHandleUrl() {
        return handleUrl;
    }

    public void setHandleUrl(List<FileEntity> handleUrl) {
        this.handleUrl = handleUrl;
    }

    public String getIsAgain() {
        return isAgain;
    }

    public void setIsAgain(String isAgain) {
        this.isAgain = isAgain;
    }

    public String getOpinionId() {
        return opinionId;
    }

    public void setOpinionId(String opinionId) {
        this.opinionId = opinionId;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getOpinionCreateTime() {
        return opinionCreateTime;
    }

    public void setOpinionCreateTime(String opinionCreateTime) {
        this.opinionCreateTime = opinionCreateTime;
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

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSuperviseId() {
        return superviseId;
    }

    public void setSuperviseId(String superviseId) {
        this.superviseId = superviseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getVoice() {
        return voice;
    }

    public void setVoice(List<String> voice) {
        this.voice = voice;
    }

    public List<String> getSupervisionVoice() {
        return supervisionVoice;
    }

    public void setSupervisionVoice(List<String> supervisionVoice) {
        this.supervisionVoice = supervisionVoice;
    }
}
