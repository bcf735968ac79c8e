/*
 * Holds one project node as three Strings (month, nodeDescribe and speed) with plain accessors;
 * speed is text, so any numeric use must parse it first.
 */
package com.dalverio.android.digitaltransportation.entity.poject;

public class ProjectNode {
    private String month;
    private String nodeDescribe;
    private String speed;
    public String getMonth() {
        return month;
    }
    public void setMonth(String month) {
        this.month = month;
    }
    public String getNodeDescribe() {
        return nodeDescribe;
    }
    public void setNodeDescribe(String nodeDescribe) {
        this.nodeDescribe = nodeDescribe;
    }
    public String getSpeed() {
        return speed;
    }
    public void setSpeed(String speed) {
        this.speed = speed;
    }
    
}
