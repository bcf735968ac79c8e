/*
 * Carries the data passed when a reply to a detail message is saved, and also holds the parts that
 * come back when that reply's detail is read. Ids, the isAgain marker and single excel and pdf
 * files sit beside a content text and three FileEntity lists. All fields are plain Strings,
 * FileEntity objects or lists that stay null until their setters run.
 */
package com.dalverio.android.digitaltransportation.entity.performance;

import com.dalverio.android.digitaltransportation.entity.common.FileEntity;

import java.util.List;

/**
 * 消息详情回复详情里的保存时传递的实体
 */
public class PerformanceReplyDetail {
    private String id;//列表id（对象id）
    /**
     * isAgain is a String, not a boolean, so checks must compare its text with equals rather than
     * test it as a flag.
     */
    private String isAgain;//是否抄送人独有
    private String performanceAgainId;//督查落实复查表

    /**
     * A single excel and a single pdf FileEntity sit here, separate from execlAndPdfList below;
     * setting one does not update the other.
     */
    private FileEntity excel;
    private FileEntity pdf;
    //返回详情里面的
    private String replyContent;
    private List<FileEntity> replyList;
    private List<FileEntity> execlAndPdfList;
    private List<FileEntity> picList;


    /**
     * These three share names and types with PerformanceDetail's fields, so values can be copied
     * across field by field; list holds FileEntity attachments.
     */
    private String auditMatters;
    private String handlingPeriod;
    private List<FileEntity> list;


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

    public String getPerformanceAgainId() {
        return performanceAgainId;
    }

    public void setPerformanceAgainId(String performanceAgainId) {
        this.performanceAgainId = performanceAgainId;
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

    public List<FileEntity> getExeclAndPdfList() {
        return execlAndPdfList;
    }

    public void setExeclAndPdfList(List<FileEntity> execlAndPdfList) {
        this.execlAndPdfList = execlAndPdfList;
    }

    public List<FileEntity> getPicList() {
        return picList;
    }

    public void setPicList(List<FileEntity> picList) {
        this.picList = picList;
    }
}
