/*
 * Logs a failed recharge as a "recharge_fail" event under the "dz" tag, built from fixed keys of
 * the result map plus the source and type.
 */
package j2;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录充值失败
 */
public class RechargeFailLog {
    public static void log(Activity activity, Object o, Map<String, String> result, int type, String from) {
        HashMap<String, String> map = new HashMap<>();
        // Every key is always put, so one missing from result is stored with a null value.
        for (String key : new String[]{"err_code", "errdes", "more_desc", "recharge_order_num", "recharge_status"}) {
            map.put(key, result.get(key));
        }
        map.put("from", from);
        // from and type are put last and overwrite result keys of the same name.
        map.put("type", "" + type);
        v1.EventLog.getInstance().event("recharge_fail", map, "dz");
    }
}
