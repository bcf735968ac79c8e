/*
 * Generic reply envelope with a string code and message plus a payload of type A and a second
 * payload of type B, each read and written through a getter and setter.
 */
package com.dalverio.android.digitaltransportation.utils.http;

/**
 * Retrofit 返回数据 {"code": "0", "msg": "...", "data": A, "list": B}; code "0" 成功, "1030" 需重新登录
 */
public class BaseResponseData<A, B> {

    private String code;
    private String msg;
    private A data;
    private B list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public A getData() {
        return data;
    }

    public void setData(A data) {
        this.data = data;
    }

    public B getList() {
        return list;
    }

    public void setList(B list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Payloads print through their own toString, and null fields print as null.
        return "BaseResponseData{code='" + code + "', msg='" + msg + "', data=" + data + ", list=" + list + "}";
    }
}
