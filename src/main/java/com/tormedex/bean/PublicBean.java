/*
 * Base for server answers: parseJSON keeps the shared status and message, subclasses add their own
 * fields after calling it, and isSuccess judges the call.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 接口返回的基类：公共状态在 publicBean，子类读自己的字段
 */
public class PublicBean {
    public PublicResBean publicBean;

    public PublicBean parseJSON(JSONObject json) {
        publicBean = new PublicResBean().parseJSON(json);
        return this;
    }

    /**
     * False before parseJSON has run, because publicBean is still null.
     */
    public boolean isSuccess() {
        return publicBean != null && "0".equals(publicBean.getStatus());
    }
}
