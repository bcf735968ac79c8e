/*
 * One row of the supervision filter list. The same class carries three id and name pairs, one for
 * each filter kind, plus a selection flag. Nothing links the pairs, so a row may have any of them
 * set and the rest null.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

/**
 * Description: 督办筛选项 (单位/督办部门/承办部门); type "1" = 已选中
 */
public class SuperviseScreen {

    private String deptId;
    private String deptName;
    /**
     * The setters for each pair are independent, so an id and its name stay matched only if both
     * are set.
     */
    private String supervisorDeptId;
    private String supervisorDeptName;
    private String personInChargeDeptId;
    private String personInChargeDeptName;
    /**
     * Held as a string: any value other than "1", including null, counts as not selected, so
     * compare it with "1".equals(type).
     */
    private String type;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSupervisorDeptId() {
        return supervisorDeptId;
    }

    public void setSupervisorDeptId(String supervisorDeptId) {
        this.supervisorDeptId = supervisorDeptId;
    }

    public String getSupervisorDeptName() {
        return supervisorDeptName;
    }

    public void setSupervisorDeptName(String supervisorDeptName) {
        this.supervisorDeptName = supervisorDeptName;
    }

    public String getPersonInChargeDeptId() {
        return personInChargeDeptId;
    }

    public void setPersonInChargeDeptId(String personInChargeDeptId) {
        this.personInChargeDeptId = personInChargeDeptId;
    }

    public String getPersonInChargeDeptName() {
        return personInChargeDeptName;
    }

    public void setPersonInChargeDeptName(String personInChargeDeptName) {
        this.personInChargeDeptName = personInChargeDeptName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
