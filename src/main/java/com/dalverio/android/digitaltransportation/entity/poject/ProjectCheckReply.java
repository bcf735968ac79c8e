/*
 * Holds one rectification reply for a project check. It carries the handling and approval ids, the
 * check's key in checkId, the completion time, period, requirement and description, plus photo and
 * voice attachments for both the handling and the approval steps. ProjectCheck keeps a list of
 * these, and nothing here checks that checkId matches the owning record's id.
 */
package com.dalverio.android.digitaltransportation.entity.poject;

import com.dalverio.android.digitaltransportation.entity.common.FileEntity;

import java.util.List;

public class ProjectCheckReply {
    private String approveId;//审批隐患处理id
    private String handleId;//整改处理id
    private String checkId;//检查表主键id
    /**
     * Time and period are free text with no format enforced here, so parsing them is left to
     * whoever reads them.
     */
    private String completionTime;//完成整改时间
    private String rectificationPeriod;//整改周期
    private String requirement;//整改要求
    private String rectificationDescribe;//整改情况说明
    /**
     * Photos use FileEntity while voice clips are plain Strings, and the approve lists below
     * repeat that split, so code that loads media must handle the two element types differently.
     */
    private List<FileEntity> imgList;//照片
    private List<String> voiceList;//语音
    /**
     * The approve lists are separate from imgList and voiceList, so filling one set does not fill
     * the other.
     */
    private List<FileEntity> approveImgList;//审批整改情况回复表
    private List<String> approveVoiceList;//审批整改情况回复表

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getHandleId() {
        return handleId;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getRectificationDescribe() {
        return rectificationDescribe;
    }

    public void setRectificationDescribe(String rectificationDescribe) {
        this.rectificationDescribe = rectificationDescribe;
    }

    public List<FileEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<FileEntity> imgList) {
        this.imgList = imgList;
    }

    public List<String> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<String> voiceList) {
        this.voiceList = voiceList;
    }

    public String getRectificationPeriod() {
        return rectificationPeriod;
    }

    public void setRectificationPeriod(String rectificationPeriod) {
        this.rectificationPeriod = rectificationPeriod;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public List<FileEntity> getApproveImgList() {
        return approveImgList;
    }

    public void setApproveImgList(List<FileEntity> approveImgList) {
        this.approveImgList = approveImgList;
    }

    public List<String> getApproveVoiceList() {
        return approveVoiceList;
    }

    public void setApproveVoiceList(List<String> approveVoiceList) {
        this.approveVoiceList = approveVoiceList;
    }
}
