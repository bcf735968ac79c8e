/*
 * Mutable event payload. One instance can ask for both refresh and close at once, since the two
 * flags are independent.
 */
package com.dalverio.android.digitaltransportation.entity.event;

/**
 * Description: EventBus 通用事件: type 指明接收方, refresh 刷新, close 关闭
 */
public class CommonEvent {

    private String type;
    private String id;
    /**
     * Both flags default to false, so an event built without setters asks for nothing, and type
     * and id stay null until set.
     */
    private boolean refresh;
    private boolean close;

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

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
