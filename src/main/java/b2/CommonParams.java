/*
 * Static helpers that build request maps from ServerApi.commonParams.
 */
package b2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数
 */
public class CommonParams {
    /**
     * 加上公共打点字段（已有的不覆盖）
     */
    public static HashMap<String, String> addLogFields(HashMap<String, String> map) {
        // putIfAbsent keeps the caller's values: a map that already holds "uid" keeps its own.
        // "ts" is added only if missing, as the current time in milliseconds written as text.
        for (Map.Entry<String, String> entry : ServerApi.getInstance().commonParams(true).entrySet()) {
            map.putIfAbsent(entry.getKey(), entry.getValue());
        }
        map.putIfAbsent("ts", "" + System.currentTimeMillis());
        return map;
    }

    public static HashMap<String, String> get(Context context, boolean withUser) {
        // Copied into a new HashMap the caller may change. The context argument is ignored by
        // getInstance.
        return new HashMap<>(ServerApi.getInstance(context).commonParams(withUser));
    }
}
