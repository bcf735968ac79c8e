/*
 * Holds one reply to an audit matter: the reply text, time and author, the matter it answers and
 * that matter's time limit, a single excel file, a single pdf file and two lists of files. Each
 * field is a plain value set and read through its own accessor pair, with no checks, so any of
 * them may be null.
 */
package com.dalverio.android.digitaltransportation.entity.audit;

import com.dalverio.android.digitaltransportation.entity.common.FileEntity;

import java.util.List;

/**
 * Description: 审计事件-回复详情
 */
public class AuditReplyDetail {

    /**
     *  回复ID
     */
    private String id;


    /**
     * 回复文件格式
     */
    private FileEntity excel;

    /**
     * The pdf counterpart of excel; both are single FileEntity values rather than lists.
     */
    private FileEntity pdf;

    /**
     * 回复内容
     */
    private String replyContent;

    /**
     *  督查事项ID
     */
    private String auditAgainId;

    /**
     * 督查事项
     */
    private String auditMatters;
    /**
     * 办理时限
     */
    private String handlingPeriod;

    /**
     * 附件文件
     */
    private List<FileEntity> list;

    /**
     *  是否是再次督查
     */
    private String isAgain;

    /**
     * A second file list kept apart from the attachment list above; like that list it is stored
     * and returned by reference, not copied.
     */
    private List<FileEntity> replyList;

    /**
     * 回复时间
     */
    private String replyTime;

    /**
     * 回复人名字
     */
    private String relyName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FileEntity getExcel() {
        return excel;
    }

    public void setExcel(FileEntity excel) {
        this.excel = excel;
    }

    public FileEntity getPdf() {
        return pdf;
    }

    public void setPdf(FileEntity pdf) {
        this.pdf = pdf;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getAuditAgainId() {
        return auditAgainId;
    }

    public void setAuditAgainId(String auditAgainId) {
        this.auditAgainId = auditAgainId;
    }

    public String getAuditMatters() {
        return auditMatters;
    }

    public void setAuditMatters(String auditMatters) {
        this.auditMatters = auditMatters;
    }

    public String getHandlingPeriod() {
        return handlingPeriod;
    }

    public void setHandlingPeriod(String handlingPeriod) {
        this.handlingPeriod = handlingPeriod;
    }

    public List<FileEntity> getList() {
        return list;
    }

    public void setList(List<FileEntity> list) {
        this.list = list;
    }

    /**
     * isAgain is a String, not a boolean, so callers have to compare its text; nothing here limits
     * which values it may hold.
     */
    public String getIsAgain() {
        return isAgain;
    }

    public void setIsAgain(String isAgain) {
        this.isAgain = isAgain;
    }

    public List<FileEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<FileEntity> replyList) {
        this.replyList = replyList;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * The getter and setter keep the field's spelling, relyName, so that is the name callers must
     * use.
     */
    public String getRelyName() {
        return relyName;
    }

    public void setRelyName(String relyName) {
        this.relyName = relyName;
    }
}
