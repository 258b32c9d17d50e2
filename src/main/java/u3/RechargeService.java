/*
 * Runs one recharge or chapter purchase on a background thread: it reports the start, places an
 * order through PayService, pays it, and reports each step and the final result to the
 * RechargeObserver. For pay actions it first turns the starting chapter and count into a list of
 * chapter ids from the bookshelf database. All observer calls happen on the background thread.
 */
package u3;

import android.app.Activity;

import com.dzrecharge.constant.RechargeAction;
import com.dzrecharge.constant.RechargeMsgResult;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.recharge.RechargeObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import n2.AppSettings;
import n2.ShelfDatabase;
import payment.PayService;

/**
 * 充值和订购：下单（状态 1，失败 2），支付（3），订单确认（4、5），最后 onSuccess 或 onFail
 */
public class RechargeService {
    private static final RechargeService INSTANCE = new RechargeService();

    public static RechargeService getInstance() {
        return INSTANCE;
    }

    public void execute(final Activity activity, final HashMap<String, String> params, final int action,
                  final RechargeObserver observer) {
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                // lot marks a pay action; it adds chapter_ids and is passed to both PayService
                // calls.
                boolean lot = action == RechargeAction.PAY.ordinal();
                observer.onRechargeStatus(1, params);
                // A copy, so notify_url and chapter_ids do not go into the caller's map, which was
                // already reported with status 1.
                HashMap<String, String> input = new HashMap<>(params);
                input.put("notify_url", AppSettings.getInstance(activity).serverUrl() + "recharge/complete.html");
                if (lot) {
                    input.put("chapter_ids", chapters(activity, params.get("bookId"), params.get("chapterId"),
                            params.get("afterNum")));
                }
                Map<String, String> order = PayService.order(input, lot);
                // An order error reports status 2 and onFail, and pay is never called.
                if (order.containsKey("err_code")) {
                    observer.onRechargeStatus(2, order);
                    observer.onFail(order);
                    return;
                }
                observer.onRechargeStatus(3, order);
                observer.onStatusChange(3, Collections.singletonMap("status_change_msg", "正在支付…"));
                Map<String, String> result = PayService.pay(order, params.get(RechargeMsgResult.USER_ID), lot);
                // A payment error goes straight to onFail with no failure status, unlike the order
                // step.
                if (result.containsKey("err_code")) {
                    observer.onFail(result);
                    return;
                }
                // Statuses 4 and 5 are sent back to back with the same result, then onSuccess with
                // 5.
                observer.onRechargeStatus(4, result);
                observer.onRechargeStatus(5, result);
                observer.onSuccess(5, result);
            }
        });
    }

    /**
     * 从 chapterId 起的 count 个章节 id，以逗号分隔
     */
    private static String chapters(Activity activity, String bookId, String chapterId, String count) {
        StringBuilder ids = new StringBuilder();
        // Without a bookId or chapterId, or for an unsaved chapter, no ids are collected and the
        // result is "".
        CatelogInfo chapter = bookId == null || chapterId == null ? null
                : ShelfDatabase.getChapter(activity, bookId, chapterId);
        // A missing or empty count means one chapter; e.g. afterNum "3" from chapter c1 collects
        // "c1,c2,c3" when three chapters follow in order.
        int n = count == null || count.isEmpty() ? 1 : Integer.parseInt(count);
        for (int i = 0; i < n && chapter != null; i++) {
            ids.append(ids.length() > 0 ? "," : "").append(chapter.catelogid);
            CatelogInfo next = ShelfDatabase.nextChapter(activity, chapter);
            // At the end of the book nextChapter returns the same chapter, which stops the loop
            // early; e.g. a count of 5 from the second-last chapter yields two ids.
            chapter = next.catelogid.equals(chapter.catelogid) ? null : next;
        }
        return ids.toString();
    }
}
