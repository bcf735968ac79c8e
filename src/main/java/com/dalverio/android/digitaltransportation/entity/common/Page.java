/*
 * One page of results whose list stays a raw fastjson array; callers convert its elements
 * themselves.
 */
package com.dalverio.android.digitaltransportation.entity.common;

import com.alibaba.fastjson.JSONArray;

/**
 * Description: 分页数据, 只读 list
 */
public class Page {

    private JSONArray list;

    public JSONArray getList() {
        return list;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }
}
