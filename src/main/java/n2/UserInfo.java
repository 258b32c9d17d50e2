/*
 * Gets the user id from app settings and can register with the server when there is none. Also
 * reads and writes two preference values: the highest award and the reason the login screen was
 * opened.
 */
package n2;

import android.content.Context;
import android.text.TextUtils;

import com.dz.lib.utils.ALog;

import b2.ServerApi;

/**
 * 用户id、最高奖励、打开登录的原因
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    /**
     * 用户id，没有且 register 时先注册
     */
    public static String getUserId(Context context, boolean register) {
        // register() runs synchronously on the caller's thread and only when the stored id is
        // empty; a failure is logged and the empty or null id is returned.
        String userId = AppSettings.getInstance(context).getUserId();
        if (TextUtils.isEmpty(userId) && register) {
            try {
                userId = ServerApi.getInstance().register();
            } catch (Exception e) {
                ALog.e(e);
            }
        }
        return userId;
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public int getMaxAward() {
        // 0 when the value was never stored.
        return AppSettings.getInstance().prefs.getInt("max_award", 0);
    }

    public void setLoginReason(int why) {
        AppSettings.getInstance().prefs.edit().putInt("login_reason", why).apply();
    }
}
