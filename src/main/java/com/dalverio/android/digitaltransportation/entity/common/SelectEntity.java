package com.dalverio.android.digitaltransportation.entity.common;

/**
 * Description: 选择列表的一行 (Select*Activity), 选中结果经 SelectEvent 带回
 */
public class SelectEntity {

    private String id;
    private String name;
    private int type;//选择类型 (Select*Activity 的 KEY_SELECTED_TYPE)
    private boolean checked;
    private boolean disabled;//不可选

    public SelectEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public SelectEntity(String id, String name, int type) {
        this(id, name);
        this.type = type;
    }

    public SelectEntity(String id, String name, int type, boolean checked) {
        this(id, name, type);
        this.checked = checked;
    }

    // disabled comes from jsonObject.getBoolean("disabled"), which is null when the key is missing:
    // a missing flag means the row can be chosen.
    public SelectEntity(String id, String name, int type, boolean checked, Boolean disabled) {
        this(id, name, type, checked);
        this.disabled = Boolean.TRUE.equals(disabled);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
