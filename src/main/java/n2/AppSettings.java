/*
 * Typed getters and setters over the private preferences file "settings", with a default for each
 * key. Each getInstance call makes a new wrapper, and all of them read the same file. The
 * no-argument getInstance uses the context stored by d_2, so it works only after the application
 * is created.
 */
package n2;

import android.content.Context;
import android.content.SharedPreferences;

import com.dianzhong.sdd.R;

import l0.d_2;

/**
 * 设置（SharedPreferences "settings"）
 */
public class AppSettings {
    public final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public static AppSettings getInstance() {
        return getInstance(d_2.context());
    }

    /** 应用服务端地址，以 / 结尾 */
    public String serverUrl() {
        // A stored server_url wins; otherwise the address comes from the app's string resource.
        return prefs.getString("server_url", d_2.context().getString(R.string.server_url));
    }

    /** 首次安装 */
    public boolean isFirstInstall() {
        // Defaults to true, so a missing key counts as a first install.
        return prefs.getBoolean("first_install", true);
    }

    /** 用户id */
    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    /** 已登录 */
    public boolean isLoggedIn() {
        return prefs.getBoolean("is_login", false);
    }

    public int getSex() {
        return prefs.getInt("sex", 0);
    }

    /** 我的VIP页地址 */
    public String getMyVipUrl() {
        // The default is built from serverUrl at call time, so it follows a changed server
        // address.
        return prefs.getString("my_vip_url", serverUrl() + "vip.html");
    }

    /** 免广告用户 */
    public boolean isAdFreeUser() {
        return prefs.getBoolean("ad_free", false);
    }

    /** 签到开关 */
    public boolean isSignSwitchOn() {
        // The switch is on unless stored as false.
        return prefs.getBoolean("sign_switch", true);
    }

    /** 开通VIP需要登录 */
    public boolean isVipNeedLogin() {
        return prefs.getBoolean("vip_need_login", false);
    }

    /** 今日阅读时长 */
    public long getTodayReadTime() {
        return prefs.getLong("today_read_time", 0L);
    }

    /** 失败的任务id */
    public String getFailTaskId() {
        return prefs.getString("fail_task_id", "");
    }

    public void setFailTaskId(String failTaskId) {
        // apply updates memory at once and writes to disk later, so a read straight after sees the
        // new value.
        prefs.edit().putString("fail_task_id", failTaskId).apply();
    }

    public void setPh(int ph) {
        prefs.edit().putInt("ph", ph).apply();
    }

    /** 同意使用协议 */
    public void setProtocolAgreed(boolean agreed) {
        prefs.edit().putBoolean("agree_protocol", agreed).apply();
    }

    /** 记下用户充值过 */
    public void setHasRecharged() {
        prefs.edit().putBoolean("has_recharged", true).apply();
    }
}
