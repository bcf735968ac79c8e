/*
 * Carries the full detail of one supervision record. It has text fields for the initiator, type,
 * project, deadline and report, plus lists of attachments, undertakers, copied people and two
 * kinds of replies. Every field is a plain String or List set through its setter, so any field
 * that is never filled stays null rather than empty. Getters return the stored list reference
 * itself, so a caller that adds to or clears a returned list changes this object too.
 */
package com.dalverio.android.digitaltransportation.entity.performance;

import com.dalverio.android.digitaltransportation.entity.common.FileEntity;
import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;

import java.util.List;

/**
 *督办落实详情
 */
public class PerformanceDetail {
    private String id;//列表id（对象id）
    private String initiatorName;//考核发起人
    /**
     * Stored as text, not a date type, so any sorting or comparison on it works on the string as
     * received and orders correctly only if that format sorts lexically.
     */
    private String createTime;//更新时间
    private String performanceTypeName;//督查类型
    private String project;//考核项目
    private String handlingPeriod;//整改期限
    private String auditMatters;//审核事项
    private String supervisionReportId;//督查报告id
    private String supervisionReportName;//督查报告标题
    /**
     * The generically named list holds the attachment FileEntity items and is reached through
     * getList/setList, unlike the other lists, whose accessors name their content.
     */
    private List<FileEntity> list;//附件列表
    private List<PersonEntity> undertakerList;//承办人员列表
    private List<PersonEntity> ccList;//抄送人员列表
    /**
     * Situation reports and copied-person replies share the PerformanceReply type but live in
     * separate lists, so code must pick the list by source rather than by element type; the
     * accessors keep the lowercase 'l' of situationReportlist, so rename the field and its
     * accessors together.
     */
    private List<PerformanceReply> situationReportlist;//情况汇报列表
    private List<PerformanceReply> ccReplyList;//抄送人回复列表

    /**
     * Declared apart from the other fields but handled the same way: a plain String that stays
     * null until set.
     */
    private String initiatorId; //考核发起人id
    private String matter;    //考核事项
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

    public String getPerformanceTypeName() {
        return performanceTypeName;
    }

    public void setPerformanceTypeName(String performanceTypeName) {
        this.performanceTypeName = performanceTypeName;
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

    public List<PerformanceReply> getSituationReportlist() {
        return situationReportlist;
    }

    public void setSituationReportlist(List<PerformanceReply> situationReportlist) {
        this.situationReportlist = situationReportlist;
    }

    public List<PerformanceReply> getCcReplyList() {
        return ccReplyList;
    }

    public void setCcReplyList(List<PerformanceReply> ccReplyList) {
        this.ccReplyList = ccReplyList;
    }

    public List<PersonEntity> getCcList() {
        return ccList;
    }

    public void setCcList(List<PersonEntity> ccList) {
        this.ccList = ccList;
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }
}
