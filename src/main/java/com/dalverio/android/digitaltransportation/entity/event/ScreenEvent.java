package com.dalverio.android.digitaltransportation.entity.event;

/**
 * Description: EventBus 督办筛选事件: type "0" 单位, "1" 督办部门, "2" 承办部门; id 为选中项 id
 */
public class ScreenEvent {

    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
