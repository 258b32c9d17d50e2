/*
 * Reads the answer to a verification-code request: the shared status from PublicBean plus this
 * call's own result and message.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 短信验证码的发送结果，result 为 "1" 时已发送
 */
public class LoginVerifyCodeBeanInfo extends PublicBean {
    public String result;
    public String message;

    @Override
    public LoginVerifyCodeBeanInfo parseJSON(JSONObject json) {
        // The shared status must be read first so that isSuccess works; result is a separate field
        // and is not checked by isSuccess.
        super.parseJSON(json);
        result = json.optString("result");
        message = json.optString("message");
        return this;
    }
}
