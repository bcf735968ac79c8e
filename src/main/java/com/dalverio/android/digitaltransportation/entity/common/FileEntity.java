/*
 * Attachment record pairing a display name with its address; neither string is validated here.
 */
package com.dalverio.android.digitaltransportation.entity.common;

/**
 * Description: 附件 (名称 + 地址)
 */
public class FileEntity {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
