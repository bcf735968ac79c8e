/*
 * Represents one entry in a camera tree. Each Camera stores its own id, parent id, type,
 * description, name and two address and port pairs as strings, and it can hold a list of child
 * Camera objects, so the same type serves as both a node and a container.
 */
package com.dalverio.android.digitaltransportation.entity.camera;

import java.util.List;

/**
 * Description: 云台信息
 */
public class Camera {

    /**
     * Field names are upper-case, and the accessors keep that case, as in getPARENTID and getID.
     */
    private String PARENTID;
    private String TYPEDESC;
    private String ID;
    private String TYPE;
    private String NAME;
    private String MAPPORT;
    /**
     * MAPIP and MAPPORT form a second address beside IP and PORT; both pairs are plain strings
     * with no validation.
     */
    private String MAPIP;
    private String IP;
    private String PORT;

    /**
     * Nested cameras of the same type; it stays null when no list is set, so code that walks the
     * tree must check for null at each level.
     */
    private List<Camera> cameraList;

    public String getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(String PARENTID) {
        this.PARENTID = PARENTID;
    }

    public String getTYPEDESC() {
        return TYPEDESC;
    }

    public void setTYPEDESC(String TYPEDESC) {
        this.TYPEDESC = TYPEDESC;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getMAPPORT() {
        return MAPPORT;
    }

    public void setMAPPORT(String MAPPORT) {
        this.MAPPORT = MAPPORT;
    }

    public String getMAPIP() {
        return MAPIP;
    }

    public void setMAPIP(String MAPIP) {
        this.MAPIP = MAPIP;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getPORT() {
        return PORT;
    }

    public void setPORT(String PORT) {
        this.PORT = PORT;
    }

    public List<Camera> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<Camera> cameraList) {
        this.cameraList = cameraList;
    }
}
