/*
 * Person assigned to or copied on an item, with name, phone, reply content and two string flags.
 */
package com.dalverio.android.digitaltransportation.entity.common;

/**
 * Description: 人员 (承办人/抄送人)
 */
public class PersonEntity {

    private String content;
    private String userName;
    private String phone;
    /**
     * Held as text, so a check such as "2".equals(status) is needed; a null status matches none of
     * the three codes.
     */
    private String status;//"0" 待办理, "1" 待审批, "2" 已办理
    /**
     * Any value other than "1", including null, reads as not overdue.
     */
    private String overdue;//"1" 超期

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }
}
