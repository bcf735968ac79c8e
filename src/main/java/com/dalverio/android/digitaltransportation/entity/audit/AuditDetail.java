/*
 * Carries the detail of one audit coordination matter: who started it and when, the matter itself,
 * its project, time limit and report, plus lists of attachment files, undertakers, cc recipients
 * and the replies from each of those two groups. It only stores values and checks nothing. Each
 * getter returns the very object its setter received, so a list handed in is shared rather than
 * copied, and a change made through either reference shows in both. Every field starts as null, so
 * callers must check the lists before iterating over them.
 */
package com.dalverio.android.digitaltransportation.entity.audit;

import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;

import java.util.List;

/**
 * Description: 审计事件-事项详情
 */
public class AuditDetail {

    /**
     * Kept as text, so any ordering or numeric meaning is left to the code that reads it.
     */
    private String id;

    private String initiatorName;

    /**
     * Creation time stored as a plain string; nothing here parses it or checks its format.
     */
    private String createTime;

    // 审计协调类型
    private String auditTypeName;

    /**
     * 事项
     */
    private String matter;

    /**
     * 项目(区域)
     */
    private String project;

    /**
     * 办理时限
     */
    private String handlingPeriod;

    /**
     * 督查事项
     */
    private String auditMatters;

    /**
     * 督查报告ID
     */
    private String supervisionReportId;

    /**
     * 督查报告标题（文件名称）
     */
    private String supervisionReportName;

    /**
     * Attachment files of the matter; the generic field name carries over to the accessors getList
     * and setList.
     */
    private List<FileEntity> list;

    /**
     * 承办人信息
     */
    private List<PersonEntity> undertakerList;

    /**
     * 抄送人信息
     */
    private List<PersonEntity> ccList;

    /**
     * 回复承办人情况
     */
    private List<AuditReply> situationReportlist;

    /**
     * 回复抄送人情况
     */
    private List<AuditReply> ccReplyList;

    /**
     * 创建人ID
     */
    private String initiatorId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuditTypeName() {
        return auditTypeName;
    }

    public void setAuditTypeName(String auditTypeName) {
        this.auditTypeName = auditTypeName;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getHandlingPeriod() {
        return handlingPeriod;
    }

    public void setHandlingPeriod(String handlingPeriod) {
        this.handlingPeriod = handlingPeriod;
    }

    public String getAuditMatters() {
        return auditMatters;
    }

    public void setAuditMatters(String auditMatters) {
        this.auditMatters = auditMatters;
    }

    public String getSupervisionReportId() {
        return supervisionReportId;
    }

    public void setSupervisionReportId(String supervisionReportId) {
        this.supervisionReportId = supervisionReportId;
    }

    public String getSupervisionReportName() {
        return supervisionReportName;
    }

    public void setSupervisionReportName(String supervisionReportName) {
        this.supervisionReportName = supervisionReportName;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this object
     * as well.
     */
    public List<FileEntity> getList() {
        return list;
    }

    public void setList(List<FileEntity> list) {
        this.list = list;
    }

    public List<PersonEntity> getUndertakerList() {
        return undertakerList;
    }

    public void setUndertakerList(List<PersonEntity> undertakerList) {
        this.undertakerList = undertakerList;
    }

    public List<PersonEntity> getCcList() {
        return ccList;
    }

    public void setCcList(List<PersonEntity> ccList) {
        this.ccList = ccList;
    }

    /**
     * Spelled with a lower-case l, unlike ccReplyList, so callers must use this exact name.
     */
    public List<AuditReply> getSituationReportlist() {
        return situationReportlist;
    }

    public void setSituationReportlist(List<AuditReply> situationReportlist) {
        this.situationReportlist = situationReportlist;
    }

    /**
     * May be null or empty independently of ccList; nothing here ties the number of cc replies to
     * the number of cc recipients.
     */
    public List<AuditReply> getCcReplyList() {
        return ccReplyList;
    }

    public void setCcReplyList(List<AuditReply> ccReplyList) {
        this.ccReplyList = ccReplyList;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    /**
     * The accessors for matter come last although the field is declared near the top; their order
     * has no effect on behaviour.
     */
    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }
}
