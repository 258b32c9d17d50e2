/*
 * Sends count events to EventLog under the "umeng" tag; every public method goes through the
 * private log, which adds one named value.
 */
package n2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 计数类事件（标签 umeng），交给 EventLog
 */
public class CountEvents {
    /**
     * extras is copied, so the caller's map is never changed. A null name adds nothing. Example:
     * logDuration with null extras and 1500 sends {duration=1500}.
     */
    private static void log(String key, Map<String, String> extras, String name, String value) {
        HashMap<String, String> map = extras == null ? new HashMap<>() : new HashMap<>(extras);
        if (name != null) {
            map.put(name, value);
        }
        v1.EventLog.getInstance().event(key, map, "umeng");
    }

    /** 带时长的事件 */
    public static void logDuration(Context context, String key, HashMap<String, String> extras, int ms) {
        log(key, extras, "duration", "" + ms);
    }

    /** 带数值的事件 */
    public static void logValue(Context context, String key, Map<String, String> extras, long value) {
        // A "value" key already in extras is overwritten by this value.
        log(key, extras, "value", "" + value);
    }

    public static void logCount(Context context, String key, String value, int count) {
        // The given value is stored as "value" and the count is added as "count".
        HashMap<String, String> map = new HashMap<>();
        map.put("value", value);
        log(key, map, "count", "" + count);
    }

    public static void log(Context context, String key) {
        log(key, null, null, null);
    }
}
