/*
 * Forwards to JsUtils; PREFIX copies JsUtils.PREFIX once, when the class is initialised.
 */
package s3;

import n2.JsUtils;

/**
 * js 调用拼接，同 JsUtils
 */
public class JsCall {
    public static String PREFIX = JsUtils.PREFIX;

    public static String call(String flag, String content) {
        return JsUtils.call(flag, content);
    }
}
