/*
 * Holds five independent text values with plain getters and setters; each stays null until set.
 * SuperviseBadge embeds it three times as detail objects. When HomeFragment parses statistics with
 * a default Gson, each field here is filled from the JSON key that matches its field name.
 */
package com.dalverio.android.digitaltransportation.entity.supervise;

public class MessageTwoVo {

    private String routine;
    private String keyWork;
    private String safetyProduction;
    private String items;
    private String overtime;

    public String getRoutine() {
        return routine;
    }

    public void setRoutine(String routine) {
        this.routine = routine;
    }

    public String getKeyWork() {
        return keyWork;
    }

    public void setKeyWork(String keyWork) {
        this.keyWork = keyWork;
    }

    public String getSafetyProduction() {
        return safetyProduction;
    }

    public void setSafetyProduction(String safetyProduction) {
        this.safetyProduction = safetyProduction;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }
}
