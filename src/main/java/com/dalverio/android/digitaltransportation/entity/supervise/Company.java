/*
 * Unit option pairing an id with the name that toString returns.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

/**
 * Description: 单位 (Spinner 显示 toString() = deptName)
 */
public class Company {

    private String deptId;
    private String deptName;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so code creating a
     * Company directly must pass both values, either of which may be null.
     */
    public Company(String deptId, String deptName) {
        this.deptId = deptId;
        this.deptName = deptName;
    }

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

    @Override
    public String toString() {
        return deptName;
    }
}
