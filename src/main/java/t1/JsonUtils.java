/*
 * Converts between JSON text and Java collections: nested maps to a JSON object string, key-value
 * varargs to a HashMap, and a JSON array string to a list.
 */
package t1;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON 工具
 */
public class JsonUtils {
    /**
     * Map 转 JSON 文本，值为 Map 时嵌套
     */
    public static String mapToJson(Map map) {
        return toJson(map).toString();
    }

    private static JSONObject toJson(Map<?, ?> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                // Keys go through String.valueOf, so a null key becomes "null"; nested Maps
                // recurse, while lists and other values are stored as given.
                json.put(String.valueOf(entry.getKey()), value instanceof Map ? toJson((Map<?, ?>) value) : value);
            }
        } catch (Exception e) {
            // The checked JSONException, e.g. for a NaN or infinite double, is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /**
     * 成对的键和值转为 Map
     */
    public static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        // Stops before an unpaired last key, and a repeated key keeps its last value: ("a", "1",
        // "a", "2", "b") gives {a=2}.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * JSON 数组文本转列表，文本有误时返回 null
     */
    public static ArrayList toList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                // Elements keep their org.json form (JSONObject, JSONArray, numbers, strings,
                // JSONObject.NULL); they are not converted.
                list.add(array.get(i));
            }
            return list;
        } catch (Exception e) {
            // Malformed or null text returns null, not an empty list.
            return null;
        }
    }
}
