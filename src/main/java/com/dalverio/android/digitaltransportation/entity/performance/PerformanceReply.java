/*
 * Data holder for one person's reply to a performance appraisal. It has the same shape as
 * AuditReply but holds PerformanceReplyDetail entries, and has only getters and setters.
 */
package com.dalverio.android.digitaltransportation.entity.performance;

import java.util.List;

/**
 * Description: 绩效点评-承办人/抄送人回复情况 (PerformanceDetail 回复列表的元素)
 */
public class PerformanceReply {

    private String content;
    /**
     * Kept as text, so test it with "0".equals(status) and the like; a null status matches no
     * code.
     */
    private String status;//"0" 待办理, "1" 待审批, "2" 已办理
    private String isPower;
    private String peopleId;
    private List<PerformanceReplyDetail> list;//回复明细

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsPower() {
        return isPower;
    }

    public void setIsPower(String isPower) {
        this.isPower = isPower;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(String peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * The list of reply details is returned by reference and is null until set.
     */
    public List<PerformanceReplyDetail> getList() {
        return list;
    }

    public void setList(List<PerformanceReplyDetail> list) {
        this.list = list;
    }
}
