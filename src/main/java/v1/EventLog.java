/*
 * Sends analytics events to the server. Each public method builds a field map and hands it to
 * send, which packs id, kind, tag and the fields (as one JSON string) into an event and posts it
 * to the "log" call on a background thread. pageView also records its id as the current page path,
 * which pagePath and currentPagePath read back from the one shared instance.
 */
package v1;

import com.dz.lib.utils.ALog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import b2.ServerApi;

/**
 * 打点：每次调用生成一条事件（id、类型、标签、字段加公共字段），在后台线程发到服务端的 log 接口
 */
public class EventLog {
    private static final EventLog INSTANCE = new EventLog();
    /**
     * Volatile so that a path set by pageView on one thread is seen by readers on another; it
     * stays empty until the first page view.
     */
    private volatile String pagePath = "";

    public static EventLog getInstance() {
        return INSTANCE;
    }

    private void send(String id, String kind, String tag, Map<String, String> fields) {
        final HashMap<String, String> event = new HashMap<>();
        event.put("id", id);
        event.put("kind", kind);
        event.put("tag", tag == null ? "" : tag);
        // The caller's fields are copied before addCommon adds to them, so the caller's map is
        // never changed, and a null map becomes an empty one. The event map is complete before the
        // background task is created and is not touched again.
        event.put("fields",
                new JSONObject(LogFields.addCommon(fields == null ? new HashMap<>() : new HashMap<>(fields))).toString());
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed post is only logged; the event is dropped with no retry.
                    ServerApi.getInstance().post("log", event);
                } catch (Exception e) {
                    ALog.e(e);
                }
            }
        });
    }

    /** 事件 */
    public void event(String id, Map<String, String> map, String tag) {
        send(id, "event", tag, map);
    }

    /** 页面浏览，记下当前页面路径 */
    public void pageView(String id, Map<String, String> map, String tag) {
        // Set before sending, so pagePath reports this page even while its event is still in
        // flight.
        pagePath = id;
        send(id, "pv", tag, map);
    }

    /** 点击 */
    public void click(String id, String data, String tag, Map<String, String> map, String group) {
        // data and group go in first, so keys of the same name in map replace them.
        HashMap<String, String> all = t1.JsonUtils.map("data", data, "group", group);
        if (map != null) {
            all.putAll(map);
        }
        send(id, "click", tag, all);
    }

    /** 曝光 */
    public void exposure(String origin, String action, String channelId, String channelName, String channelPos,
                  String columnId, String columnName, String columnPos, String contentId, String contentName,
                  String contentPos, String contentType, String triggerTime) {
        // origin is used both as the event tag and as a field, while id and kind are both fixed as
        // "exposure".
        send("exposure", "exposure", origin, t1.JsonUtils.map("origin", origin, "action", action, "channel_id",
                channelId, "channel_name", channelName, "channel_pos", channelPos, "column_id", columnId, "column_name",
                columnName, "column_pos", columnPos, "content_id", contentId, "content_name", contentName,
                "content_pos", contentPos, "content_type", contentType, "trigger_time", triggerTime));
    }

    /** 广告 */
    public void ad(String module, String action, String adId, String type) {
        send("ad", "ad", module, t1.JsonUtils.map("module", module, "action", action, "adid", adId, "type", type));
    }

    /** 当前页面路径：最近一次页面浏览的 id */
    public String pagePath() {
        return pagePath;
    }

    public static String currentPagePath() {
        return INSTANCE.pagePath();
    }
}
