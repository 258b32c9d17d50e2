// declared only: area E of ../shared/gaps.md
package a2;

import android.app.Activity;

import com.tormedex.pay.Listener;

import java.util.HashMap;

public class w1_2 {
    public static void p0(Activity activity, Listener listener, String from, String title, int action, String a,
                          String b, String c, String d, String couponId) {
    }

    public static void q0(Activity activity, Listener listener, String from, String title, int action, String a,
                          String b, String c, String d, String e, int rechargeType, int n) {
    }

    public static void t0(Activity activity, Listener listener, String from, String title, int action,
                          HashMap<String, String> map, String a, String b, String c, int n) {
    }
}
