/*
 * Data holder for one entry of the audit coordination list, with plain fields, getters and setters
 * and no logic. Every value stays as the string or list that was put in, and any field never set
 * stays null. It has the same shape as Performance, with auditMatters in place of
 * appraisalMatters.
 */
package com.dalverio.android.digitaltransportation.entity.audit;

import com.dalverio.android.digitaltransportation.entity.common.PersonEntity;
import java.util.List;

/**
 * Description: 审计协调-列表项 (/api/audittour/myAudit 的 data 数组元素)
 */
public class Audit {

    private String id;
    /**
     * Kept as a raw string; nothing here maps it to a label, so callers compare it with equals.
     */
    private String status;
    private String createTime;//发起时间
    private String initiatorName;//发起人
    private String handlingPeriod;//办理时限
    private String auditMatters;//督查事项
    private List<PersonEntity> undertakerList;//承办人信息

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

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<PersonEntity> getUndertakerList() {
        return undertakerList;
    }

    public void setUndertakerList(List<PersonEntity> undertakerList) {
        this.undertakerList = undertakerList;
    }
}
