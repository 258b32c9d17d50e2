package n2;

import android.app.Activity;

import com.dz.lib.utils.ALog;

import b2.c_2;

/**
 * 向服务端查询是否免费用户并保存
 */
public class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 g() {
        return INSTANCE;
    }

    public void f(Activity activity, final String type, final String from) {
        t1.c_2.a(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean free = "1".equals(c_2.Z().json("user/freeUser", "type", type, "from", from).optString("isFree"));
                    f1_2.z2().a.edit().putBoolean("free_user", free).apply();
                } catch (Exception e) {
                    ALog.I(e);
                }
            }
        });
    }
}
