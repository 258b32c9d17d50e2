/*
 * Singleton that opens app screens: a web page screen built from a URL, the reading-time page, the
 * main screen's sign tab, and a purchase flow. buyCommodity fills in recharge parameters, runs
 * RechargeService, and sends the outcome back into the given WebView as a txCallback JavaScript
 * call through JsRunner.
 */
package s3;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dianzhong.sdd.R;
import com.dzrecharge.constant.RechargeAction;
import com.dzrecharge.constant.RechargeMsgResult;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;

import java.util.HashMap;
import java.util.Map;

import n2.JsUtils;
import n2.AppSettings;
import n2.MainTabs;
import n2.JsRunner;

/**
 * 页面跳转
 */
public class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /**
     * 打开我的阅读时长页
     */
    public void openMyReadTime(Activity activity) {
        // The URL here is never empty, because a fixed page name is always appended, so
        // webPageIntent does not return null on this path.
        activity.startActivity(webPageIntent(activity, 0, AppSettings.getInstance().serverUrl() + "readtime.html",
                activity.getString(R.string.str_my_read_time), "readtime"));
        // Called right after startActivity so the transition applies to this launch.
        s8.BaseActivity.showActivity(activity);
    }

    /**
     * 打开签到 tab
     */
    public void openSignTab(String from, String source, Activity activity) {
        // The tab is found by name, so the index follows MainTabs' order, 1 for sign.
        Main2Activity.launch(activity, MainTabs.getInstance().getTab("sign").index);
    }

    /**
     * 打开网页页面的 Intent，没有 url 时为 null
     */
    public Intent webPageIntent(Activity activity, int a, String url, String title, String from) {
        // Callers must check for null before starting the returned intent.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(activity, CenterDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("notiTitle", title);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * 购买商品，结果回调页面 txCallback：成功 ('1', 书id)，失败 ('0', 原因)
     */
    public void buyCommodity(final Activity activity, String action, String commodityId, String num,
                             final String bookIds, String source, final WebView webView, String logPath,
                             String webFrom) {
        // Base parameters hold the user id and an empty bookId; the purchase fields added below go
        // under their own keys, so bookIds does not replace bookId.
        HashMap<String, String> params = u1.ChapterManager.getInstance().rechargeParams()
                .base(activity, "", null, null);
        params.put(RechargeMsgResult.PRODUCT_ID, commodityId);
        params.put("action", action);
        params.put("num", num);
        params.put("bookIds", bookIds);
        params.put("source", source);
        params.put("order_path", logPath);
        params.put("web_from", webFrom);
        // RechargeService runs the order on a background thread and reports through the
        // RechargeObserver, which wraps this Listener for the PAY action.
        u3.RechargeService.getInstance().execute(activity, params, RechargeAction.PAY.ordinal(),
                new RechargeObserver(activity, new Listener() {
                    @Override
                    public void onSuccess(int status, Map<String, String> result) {
                        // Success sends flag "1" with the same bookIds that were requested, not
                        // ids taken from the result map.
                        JsRunner.run(activity, webView, JsUtils.call("txCallback", "1", bookIds));
                    }

                    @Override
                    public void onFail(Map<String, String> result) {
                        // Failure sends flag "0" with a message that RechargeErrors builds from
                        // the failure map.
                        JsRunner.run(activity, webView,
                                JsUtils.call("txCallback", "0", z3.RechargeErrors.message(result)));
                    }
                }, RechargeAction.PAY));
    }
}
