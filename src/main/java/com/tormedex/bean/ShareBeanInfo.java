/*
 * Holds the share parameters read from a JSON object, with a readable toString for logging.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 分享参数
 */
public class ShareBeanInfo {
    public String url;
    public String title;
    public String des;
    public String img;
    public int shareType;

    /**
     * The text fields become empty strings when missing; share_type is read from a snake-case key
     * and becomes 0 when missing or not a number.
     */
    public ShareBeanInfo parseJSON(JSONObject json) {
        url = json.optString("url");
        title = json.optString("title");
        des = json.optString("des");
        img = json.optString("img");
        shareType = json.optInt("share_type");
        return this;
    }

    @Override
    public String toString() {
        // Prints every field, including empty ones, so a log shows which values the server left
        // out.
        return "ShareBeanInfo{url=" + url + ", title=" + title + ", des=" + des + ", img=" + img
                + ", shareType=" + shareType + "}";
    }
}
