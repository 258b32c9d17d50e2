package n2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 设备和用户信息
 */
public class o_2 {
    public static String J(Context context) {
        return context.getPackageName();
    }

    public static String H() {
        return Build.VERSION.RELEASE;
    }

    public static String z() {
        return Build.MODEL;
    }

    public static String g() {
        return Build.BRAND;
    }

    public static String W(Context context) {
        return "" + context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String q(Context context) {
        return "" + context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String m(Context context) {
        return "" + context.getResources().getDisplayMetrics().densityDpi;
    }

    /** 绑定的手机号 */
    public static String B(Context context) {
        return f1_2.A2(context).a.getString("phone_num", "");
    }

    /** 免费版应用id */
    public static String p() {
        return f1_2.z2().a.getString("free_app_id", "");
    }

    /** 是否展示分享拉新：装有微信时展示 */
    public static boolean l0(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** 保存充值结果带回的剩余看点和代金券 */
    public static void v0(Map<String, String> result) {
        if (result == null) {
            return;
        }
        f1_2.z2().a.edit().putString("remain_sum", result.get("recharge_remain_sum"))
                .putString("remain_vouchers_sum", result.get("recharge_remain_vouchers_sum")).apply();
    }

    /** 保存今日是否已签到 */
    public static void t0(boolean signed) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        f1_2.z2().a.edit().putString("sign_day", signed ? today : "").apply();
    }
}
