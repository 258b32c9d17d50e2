package n2;

import android.content.Context;
import android.content.SharedPreferences;

import com.dianzhong.sdd.R;

import l0.d_2;

/**
 * 设置（SharedPreferences "settings"）
 */
public class f1_2 {
    public final SharedPreferences a;

    private f1_2(Context context) {
        a = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static f1_2 A2(Context context) {
        return new f1_2(context);
    }

    public static f1_2 z2() {
        return A2(d_2.b());
    }

    /** 应用服务端地址，以 / 结尾 */
    public String serverUrl() {
        return a.getString("server_url", d_2.b().getString(R.string.server_url));
    }

    /** 首次安装 */
    public boolean O2() {
        return a.getBoolean("first_install", true);
    }

    /** 用户id */
    public String l2() {
        return a.getString("user_id", "");
    }

    /** 已登录 */
    public boolean p() {
        return a.getBoolean("is_login", false);
    }

    public int w1() {
        return a.getInt("sex", 0);
    }

    /** 我的VIP页地址 */
    public String v1() {
        return a.getString("my_vip_url", serverUrl() + "vip.html");
    }

    /** 免广告用户 */
    public boolean G2() {
        return a.getBoolean("ad_free", false);
    }

    /** 签到开关 */
    public boolean H0() {
        return a.getBoolean("sign_switch", true);
    }

    /** 开通VIP需要登录 */
    public boolean w2() {
        return a.getBoolean("vip_need_login", false);
    }

    /** 今日阅读时长 */
    public long c2() {
        return a.getLong("today_read_time", 0L);
    }

    /** 失败的任务id */
    public String t2() {
        return a.getString("fail_task_id", "");
    }

    public void K6(String failTaskId) {
        a.edit().putString("fail_task_id", failTaskId).apply();
    }

    public void J4(int ph) {
        a.edit().putInt("ph", ph).apply();
    }

    /** 同意使用协议 */
    public void M3(boolean agreed) {
        a.edit().putBoolean("agree_protocol", agreed).apply();
    }

    /** 记下用户充值过 */
    public void r6() {
        a.edit().putBoolean("has_recharged", true).apply();
    }
}
