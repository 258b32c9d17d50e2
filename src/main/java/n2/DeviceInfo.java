/*
 * Static helpers that report device fields, read stored user values, and save recharge and sign-in
 * results into the AppSettings preferences.
 */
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
public class DeviceInfo {
    public static String getPackage(Context context) {
        return context.getPackageName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getScreenWidth(Context context) {
        return "" + context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getScreenHeight(Context context) {
        return "" + context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDensityDpi(Context context) {
        return "" + context.getResources().getDisplayMetrics().densityDpi;
    }

    /** 绑定的手机号 */
    public static String getBoundPhone(Context context) {
        // Returns an empty string when no phone number is stored.
        return AppSettings.getInstance(context).prefs.getString("phone_num", "");
    }

    /** 免费版应用id */
    public static String getFreeAppId() {
        return AppSettings.getInstance().prefs.getString("free_app_id", "");
    }

    /** 是否展示分享拉新：装有微信时展示 */
    public static boolean isShowSharePullNew(Activity activity) {
        try {
            // getPackageInfo throws when the package is not installed; the catch turns that into
            // false.
            return activity.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** 保存充值结果带回的剩余看点和代金券 */
    public static void saveRemainSums(Map<String, String> result) {
        // A null map leaves both stored values as they were.
        if (result == null) {
            return;
        }
        // A key missing from the result gives null, and putString with null removes that entry.
        AppSettings.getInstance().prefs.edit().putString("remain_sum", result.get("recharge_remain_sum"))
                .putString("remain_vouchers_sum", result.get("recharge_remain_vouchers_sum")).apply();
    }

    /** 保存今日是否已签到 */
    public static void saveSignedToday(boolean signed) {
        // The date is stored as eight digits, year, month and day, so a later check can compare it
        // with today's string; false stores an empty string.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        AppSettings.getInstance().prefs.edit().putString("sign_day", signed ? today : "").apply();
    }
}
