/*
 * Data holder for one pushed message entry: a supervision item, who sponsored it, its time limit
 * and opinion, and the ids of the sponsor and the person in charge. All values are strings with no
 * parsing, so the caller compares or formats dates and status codes.
 */
package com.dalverio.android.digitaltransportation.entity.common;

/**
 * Description: 消息推送-列表项 (/api/messagePush/list 的 data.list 元素)
 */
public class MyMsg {

    private String id;
    /**
     * Raw status string; this class gives its values no meaning, and it stays null until set.
     */
    private String status;
    private String createTime;
    private String sponsorName;//督办人
    private String superviseName;//督办事项
    private String timeLimit;//办理时限
    private String opinion;//督办意见
    /**
     * These ids go with the display names above, but setting a name does not change its id, so
     * only the caller keeps each pair in step.
     */
    private String sponsorId;
    private String personInChargeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSuperviseName() {
        return superviseName;
    }

    public void setSuperviseName(String superviseName) {
        this.superviseName = superviseName;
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

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getPersonInChargeId() {
        return personInChargeId;
    }

    public void setPersonInChargeId(String personInChargeId) {
        this.personInChargeId = personInChargeId;
    }
}
