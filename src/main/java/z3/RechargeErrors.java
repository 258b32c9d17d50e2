/*
 * Picks the text shown for a failed recharge: errdes when it is non-empty, else more_desc, else an
 * empty string, so the result is never null; result itself must not be null.
 */
package z3;

import android.text.TextUtils;

import java.util.Map;

/**
 * 充值失败的提示：errdes，没有时 more_desc
 */
public class RechargeErrors {
    public static String message(Map<String, String> result) {
        if (!TextUtils.isEmpty(result.get("errdes"))) {
            return result.get("errdes");
        }
        return TextUtils.isEmpty(result.get("more_desc")) ? "" : result.get("more_desc");
    }
}
