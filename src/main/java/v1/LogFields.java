/*
 * Adds the shared fields to every logged event: page info given by web pages is kept in a static
 * map and merged in, then CommonParams adds its own fields.
 */
package v1;

import com.tormedex.net.WebManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 打点公共字段，加上网页 setPageInfo 给的内容字段（事件已有的不覆盖）
 */
public class LogFields {
    /**
     * Concurrent because the listener writes while events on other threads read; entries from an
     * earlier page stay until a later call overwrites them.
     */
    private static final Map<String, String> PAGE_INFO = new ConcurrentHashMap<>();

    /** 每个网页界面注册给 WebManager 的页面信息 listener */
    public static final WebManager.OnPageInfoListener pageInfo = (contentId, contentName, contentPos, contentType) ->
            PAGE_INFO.putAll(t1.JsonUtils.map("content_id", contentId, "content_name", contentName, "content_pos",
                    contentPos, "content_type", contentType));

    public static HashMap<String, String> addCommon(HashMap<String, String> map) {
        // putIfAbsent keeps the event's own values: page content_type 3 and event content_type 9
        // send 9.
        PAGE_INFO.forEach(map::putIfAbsent);
        return b2.CommonParams.addLogFields(map);
    }
}
