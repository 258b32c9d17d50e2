/*
 * Starts the recharge list screen with its extras and parks the caller's Listener in a static
 * field for that screen to collect. Every public method first calls intent, which overwrites the
 * field, and then open, which starts the activity. Only one Listener can wait at a time. Opening a
 * second recharge screen before the first one's presenter takes the field replaces the earlier
 * Listener.
 */
package a2;

import android.app.Activity;
import android.content.Intent;

import com.tormedex.pay.Listener;
import com.tormedex.recharge.ui.RechargeListActivity;

import java.util.HashMap;

/**
 * 打开充值页，把 Listener 留给它
 */
public class RechargeLauncher {
    /** 下一个充值页的 Listener */
    static Listener listener;

    private static Intent intent(Activity activity, Listener listener, String from, String title, int action) {
        // The field is set before startActivity, so RechargePresenter's constructor can find it
        // when the screen is created.
        RechargeLauncher.listener = listener;
        return new Intent(activity, RechargeListActivity.class).putExtra("operatefrom", from)
                .putExtra("notiTitle", title).putExtra("action", action);
    }

    private static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
        s8.BaseActivity.showActivity(activity);
    }

    /**
     * Parameters a to d are ignored; only couponId is added to the common extras.
     */
    public static void openWithCoupon(Activity activity, Listener listener, String from, String title, int action,
                                      String a, String b, String c, String d, String couponId) {
        open(activity, intent(activity, listener, from, title, action).putExtra("couponId", couponId));
    }

    /**
     * Parameters a to e and n are ignored; only rechargeType is added.
     */
    public static void openWithRechargeType(Activity activity, Listener listener, String from, String title, int action,
                                            String a, String b, String c, String d, String e, int rechargeType, int n) {
        open(activity, intent(activity, listener, from, title, action).putExtra("rechargeType", rechargeType));
    }

    public static void openWithParams(Activity activity, Listener listener, String from, String title, int action,
                          HashMap<String, String> map, String a, String b, String c, int n) {
        // The map is put as a Serializable extra under "params"; a to c and n are ignored.
        open(activity, intent(activity, listener, from, title, action).putExtra("params", map));
    }
}
