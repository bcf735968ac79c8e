/*
 * Audit type option with an id and a display name.
 */
package com.dalverio.android.digitaltransportation.entity.audit;

/**
 * Description: 审计协调类型 (Spinner 显示 toString() = name)
 */
public class AuditType {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns name unchanged, so an unset name yields null rather than a placeholder text.
     */
    @Override
    public String toString() {
        return name;
    }
}
