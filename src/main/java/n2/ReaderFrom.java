/*
 * Builds a tracking JSON object by mapping the given values, in order, onto a fixed list of eleven
 * reading-source keys.
 */
package n2;

import org.json.JSONObject;

/**
 * 阅读来源（打点字段）
 */
public class ReaderFrom {
    private static final String[] KEYS = {"origin", "channel_id", "channel_name", "channel_pos", "column_id",
            "column_name", "column_pos", "content_id", "content_name", "content_pos", "content_type"};

    public static JSONObject toJson(String... values) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                // Missing trailing values become empty strings and extra values are dropped; e.g.
                // toJson("a", "b") gives origin "a", channel_id "b" and "" for the other nine
                // keys.
                json.put(KEYS[i], i < values.length ? values[i] : "");
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
