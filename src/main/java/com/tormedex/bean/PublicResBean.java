/*
 * Holds the status and message that every server answer carries, read by PublicBean.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 接口返回的公共状态：status 为 "0" 时成功
 */
public class PublicResBean {
    public String status;
    public String message;

    /**
     * Missing keys give empty strings, so status is never null after parsing.
     */
    public PublicResBean parseJSON(JSONObject json) {
        status = json.optString("status");
        message = json.optString("message");
        return this;
    }

    public String getStatus() {
        return status;
    }
}
