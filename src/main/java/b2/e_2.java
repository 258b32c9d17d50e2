package b2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数
 */
public class e_2 {
    /**
     * 加上公共打点字段（已有的不覆盖）
     */
    public static HashMap<String, String> a(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : c_2.Z().B0(true).entrySet()) {
            map.putIfAbsent(entry.getKey(), entry.getValue());
        }
        map.putIfAbsent("ts", "" + System.currentTimeMillis());
        return map;
    }

    public static HashMap<String, String> T0(Context context, boolean withUser) {
        return new HashMap<>(c_2.a0(context).B0(withUser));
    }
}
