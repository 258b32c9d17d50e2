package n2;

import android.content.Context;
import android.text.TextUtils;

import com.dz.lib.utils.ALog;

import b2.c_2;

/**
 * 用户id、最高奖励、打开登录的原因
 */
public class i0_2 {
    private static final i0_2 INSTANCE = new i0_2();

    /**
     * 用户id，没有且 register 时先注册
     */
    public static String i(Context context, boolean register) {
        String userId = f1_2.A2(context).l2();
        if (TextUtils.isEmpty(userId) && register) {
            try {
                userId = c_2.Z().register();
            } catch (Exception e) {
                ALog.I(e);
            }
        }
        return userId;
    }

    public static i0_2 g() {
        return INSTANCE;
    }

    public int k() {
        return f1_2.z2().a.getInt("max_award", 0);
    }

    public void D(int why) {
        f1_2.z2().a.edit().putInt("login_reason", why).apply();
    }
}
