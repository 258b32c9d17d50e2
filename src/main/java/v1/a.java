// declared only: area D of ../shared/gaps.md
package v1;

import java.util.Map;

public class a {
    private static final a INSTANCE = new a();

    public static a r() {
        return INSTANCE;
    }

    public void y(String id, Map<String, String> map, String tag) {
    }

    public void M(String id, Map<String, String> map, String tag) {
    }

    public void x(String id, String data, String tag, Map<String, String> map, String group) {
    }

    public void C(String origin, String action, String channelId, String channelName, String channelPos,
                  String columnId, String columnName, String columnPos, String contentId, String contentName,
                  String contentPos, String contentType, String triggerTime) {
    }

    public void v(String module, String action, String adId, String type) {
    }

    public String t() {
        return "";
    }

    public static String n() {
        return null;
    }
}
