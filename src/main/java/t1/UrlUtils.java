/*
 * Reads and replaces query parameters of a URL through android.net.Uri.
 */
package t1;

import android.net.Uri;

/**
 * url 参数工具
 */
public class UrlUtils {
    /**
     * Returns "" for a missing key and for URLs that cannot be queried, e.g. an opaque URI such as
     * mailto:, where getQueryParameter throws.
     */
    public static String getParam(String url, String key) {
        try {
            String value = Uri.parse(url).getQueryParameter(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 把 url 的 key 参数设为 value
     */
    public static String setParam(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        // Rebuilds the query: other parameters keep all their repeated values, every old value of
        // key is dropped, and the new value goes last. Example: ?a=1&k=2&a=3 with k=9 gives
        // ?a=1&a=3&k=9.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }
}
