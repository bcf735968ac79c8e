/*
 * Data holder for one person's reply to an audit: a status code, free-text content, two
 * identifiers and a nested list of reply details, with only getters and setters.
 */
package com.dalverio.android.digitaltransportation.entity.audit;

import java.util.List;

/**
 * Description: 审计协调-承办人/抄送人回复情况 (AuditDetail.situationReportlist / ccReplyList 的元素)
 */
public class AuditReply {

    private String content;
    /**
     * A null status, or a value outside these three, matches none of the codes, so string checks
     * against them fall through.
     */
    private String status;//"0" 待办理, "1" 待审批, "2" 已办理
    private String isPower;
    private String peopleId;
    private List<AuditReplyDetail> list;//回复明细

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

    public List<AuditReplyDetail> getList() {
        return list;
    }

    public void setList(List<AuditReplyDetail> list) {
        this.list = list;
    }
}
