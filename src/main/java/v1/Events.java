/*
 * Builds named analytics events from typed arguments. Each method turns its arguments into
 * field-name/value pairs and goes through log, which hands them to EventLog.event under the tag
 * "dz". Numeric arguments become strings through "" + value, so every field value is text.
 * addShelf is the exception: it reads its fields from a JSON string instead of separate arguments.
 */
package v1;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 具名事件：事件 id 和字段名由调用方的参数得出，交给 EventLog
 */
public class Events {
    /**
     * pairs alternate field name and value, in the order JsonUtils.map takes them.
     */
    private static void log(String id, String... pairs) {
        EventLog.getInstance().event(id, t1.JsonUtils.map(pairs), "dz");
    }

    public static void onEvent(String event) {
        log(event);
    }

    /** 加入书架，字段为阅读来源 */
    public static void addShelf(String readerFrom) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // Each top-level key of the JSON object becomes a field, its value read through
            // optString; for example {"bid":"1001","pos":2} gives bid=1001 and pos=2.
            JSONObject from = new JSONObject(readerFrom);
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, from.optString(key));
            }
        } catch (Exception e) {
            // When readerFrom does not parse as a JSON object, the whole string is kept under
            // reader_from instead.
            map.put("reader_from", readerFrom);
        }
        EventLog.getInstance().event("add_shelf", map, "dz");
    }

    public static void activityPageClick(String actType, String taskType, String taskName, String voucher, String exp,
                                         String button, String taskId, int adVideoStep) {
        // adVideoStep is an int here but a String in signInResult; both end up as the same text
        // field ad_video_step.
        log("activity_page_click", "act_type", actType, "task_type", taskType, "task_name", taskName, "voucher", voucher,
                "exp", exp, "button_name", button, "task_id", taskId, "ad_video_step", "" + adVideoStep);
    }

    public static void signInResult(String actType, String taskType, String taskName, String voucher, String exp,
                          String isSuccess, String taskId, String adVideoStep) {
        log("sign_in_result", "act_type", actType, "task_type", taskType, "task_name", taskName, "voucher", voucher,
                "exp", exp, "is_success", isSuccess, "task_id", taskId, "ad_video_step", adVideoStep);
    }

    public static void luckActivity(String action, String result) {
        log("luck_activity", "action", action, "result", result);
    }

    public static void rechargeDialog(String action, String type, String activityId, String titleContent,
                                      String toastName, String rechargeAmount, String couponBundle) {
        log("dialog_recharge", "action", action, "act_type", type, "act_id", activityId, "title_content", titleContent,
                "toast_name", toastName, "recharge_amount", rechargeAmount, "coupon_bundle", couponBundle);
    }

    public static void unlockChapterDialog(String action, String actType, String actId, String titleContent,
                                           String toastName, String style, String payWay, String rechargeAmount,
                                           String unlockChapters) {
        log("dialog_unlock_chapter", "action", action, "act_type", actType, "act_id", actId, "title_content",
                titleContent, "toast_name", toastName, "style", style, "pay_way", payWay, "recharge_amount",
                rechargeAmount, "unlock_chapters", unlockChapters);
    }

    public static void adError(String adId, String msg) {
        log("ad_error", "adid", adId, "msg", msg);
    }

    /** 批量订购成功：订单号、书、章节、章节位置和订购类型 */
    public static void lotOrderSuccess(Map<String, String> result, String bookId, String chapterId, int chapterPos,
                                       int orderType) {
        // result must not be null; the order number comes from its recharge_order_num entry, and
        // chapterPos 3 with orderType 1 are sent as "3" and "1".
        log("lot_order_success", "order_num", result.get("recharge_order_num"), "bid", bookId, "cid", chapterId,
                "chapter_pos", "" + chapterPos, "order_type", "" + orderType);
    }

    public static void centerOpen(String action) {
        log("center_open", "action", action);
    }

    public static void awardDialog(String title, String msg, String taskId, String action, String actType, int type) {
        log("award_dialog", "title", title, "msg", msg, "task_id", taskId, "action", action, "act_type", actType,
                "type", "" + type);
    }
}
