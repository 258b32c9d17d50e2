/*
 * Tests that the page's logging calls reach the app server's log call. Each bridge call goes
 * through EventLog, which posts on a background thread, so event polls the server's recorded
 * events by id, checks kind and tag, and parses the fields JSON. The tests cover plain, page view,
 * click and exposure events, page info merged into the events that follow, the activity and dialog
 * reports, and the dz_web_umeng bridge.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The page's event jobs reach the app server stand-in's log call.
 */
public class LogJobsTest extends PageTest {

    /** waits for the event the server got under this id and returns its fields; checks kind and tag */
    private JSONObject event(String id, String kind, String tag) throws Exception {
        // Polled because the post happens on a background thread; only the first event with the id
        // is used, so ids must not repeat within a test.
        waitFor(() -> find(id) != null);
        Map<String, String> event = find(id);
        assertEquals(kind, event.get("kind"));
        assertEquals(tag, event.get("tag"));
        return new JSONObject(event.get("fields"));
    }

    private Map<String, String> find(String id) {
        // The stream runs while holding the list's monitor, since events arrive from other
        // threads.
        synchronized (server.events) {
            return server.events.stream().filter(e -> id.equals(e.get("id"))).findFirst().orElse(null);
        }
    }

    @Test
    public void pageEventsReachTheLogWithTheirFields() throws Exception {
        bridge.logEvent("read_end", "reader", "{\"bid\":\"1001\"}");
        assertEquals("1001", event("read_end", "event", "reader").getString("bid"));

        // free_app_id is set before the page view, so the common fields carry it as freeid next to
        // the package name as pack.
        settings().edit().putString("free_app_id", "f88").commit();
        bridge.logPv("export_to_freeapp", "store", "{\"page\":\"banner\"}");
        JSONObject pv = event("export_to_freeapp", "pv", "store");
        assertEquals("f88", pv.getString("freeid"));
        assertEquals("banner", pv.getString("page"));
        assertEquals("com.dianzhong.sdd", pv.getString("pack"));

        bridge.logClick("btn_buy", "vip", "store", "g1", "{\"pos\":\"2\"}");
        JSONObject click = event("btn_buy", "click", "store");
        assertEquals("vip", click.getString("data"));
        assertEquals("g1", click.getString("group"));
        assertEquals("2", click.getString("pos"));

        // The first exposure has no origin; only the second, tagged sc, is found, and the count
        // check below shows that the first never reached the log.
        bridge.logExposureV2("{\"action\":\"show\",\"content_id\":\"1001\"}");
        bridge.logExposureV2("{\"origin\":\"sc\",\"action\":\"show\",\"content_id\":\"1002\",\"column_name\":\"新书\"}");
        JSONObject exposure = event("exposure", "exposure", "sc");
        assertEquals("1002", exposure.getString("content_id"));
        assertEquals("新书", exposure.getString("column_name"));

        // A fields argument that is not JSON is dropped, but the event is still sent.
        bridge.logEvent("no_fields", "t", "not json");
        assertFalse(event("no_fields", "event", "t").has("not json"));
        assertEquals(1, server.events.stream().filter(e -> "exposure".equals(e.get("id"))).count());
    }

    @Test
    public void pageInfoGoesWithTheEventsThatFollow() throws Exception {
        // Page info is kept for the events that follow, which take content_id and content_type
        // from it.
        bridge.setPageInfo("{\"content_id\":\"b88\",\"content_name\":\"剑来\",\"content_pos\":\"3\",\"content_type\":\"5\"}");
        bridge.logEvent("page_ev_1", "", "{\"k\":\"v\"}");
        JSONObject first = event("page_ev_1", "event", "");
        assertEquals("b88", first.getString("content_id"));
        assertEquals("5", first.getString("content_type"));
        // getGhLogParams exposes the stored content name as item_name.
        assertEquals("剑来", bridge.getGhLogParams("", "").get("item_name"));

        // A second setPageInfo replaces content_id, and a field the event sets itself
        // (content_type 9) wins over the page's 3.
        bridge.setPageInfo("{\"content_id\":\"b99\",\"content_type\":\"3\"}");
        bridge.logEvent("page_ev_2", "", "{\"content_type\":\"9\"}");
        JSONObject second = event("page_ev_2", "event", "");
        assertEquals("b99", second.getString("content_id"));
        assertEquals("9", second.getString("content_type"));
    }

    @Test
    public void activityAndDialogReportsReachTheLog() throws Exception {
        // The numeric ad_video_step 2 arrives as the string "2".
        bridge.activityPageClick("{\"act_type\":\"sign\",\"task_id\":\"t1\",\"ad_video_step\":2}");
        JSONObject click = event("activity_page_click", "event", "dz");
        assertEquals("t1", click.getString("task_id"));
        assertEquals("2", click.getString("ad_video_step"));

        bridge.signInResult("{\"is_success\":\"1\",\"task_name\":\"签到\"}");
        assertEquals("签到", event("sign_in_result", "event", "dz").getString("task_name"));

        bridge.luckActivity("{\"action\":\"draw\",\"result\":\"3\"}");
        assertEquals("3", event("luck_activity", "event", "dz").getString("result"));

        bridge.logDialogRecharged("{\"act_id\":\"a9\",\"recharge_amount\":\"30\"}");
        JSONObject recharge = event("dialog_recharge", "event", "dz");
        // With no action in the JSON, the recharge dialog report is sent with the action 曝光.
        assertEquals("曝光", recharge.getString("action"));
        assertEquals("a9", recharge.getString("act_id"));

        // payWay in the page JSON is sent as pay_way.
        bridge.logDialogUnlockChapter("{\"action\":\"click\",\"payWay\":\"coin\",\"unlock_chapters\":\"5\"}");
        JSONObject unlock = event("dialog_unlock_chapter", "event", "dz");
        assertEquals("coin", unlock.getString("pay_way"));
        assertEquals("5", unlock.getString("unlock_chapters"));
    }

    @Test
    public void umengBridgeSendsTheDuration() throws Exception {
        // onEventValue is looked up by reflection on the bridge object's class and made
        // accessible, because its type is not referenced here.
        Object umeng = shadowOf(webView).getJavascriptInterface("dz_web_umeng");
        Method onEventValue = umeng.getClass().getMethod("onEventValue", String.class);
        onEventValue.setAccessible(true);
        onEventValue.invoke(umeng, "{\"id\":\"stay\",\"duration\":1500,\"page\":\"sign\"}");
        JSONObject stay = event("stay", "event", "umeng");
        assertEquals("1500", stay.getString("duration"));
        assertEquals("sign", stay.getString("page"));
        // duration 1500 is sent as the string "1500" under the tag umeng, and common fields such
        // as uid are added.
        assertTrue(stay.has("uid"));
    }
}
