/*
 * Asks the server in the background whether the user is free and stores the answer as "free_user".
 */
package n2;

import android.app.Activity;

import com.dz.lib.utils.ALog;

import b2.ServerApi;

/**
 * 向服务端查询是否免费用户并保存
 */
public class FreeUserCheck {
    private static final FreeUserCheck INSTANCE = new FreeUserCheck();

    public static FreeUserCheck getInstance() {
        return INSTANCE;
    }

    public void query(Activity activity, final String type, final String from) {
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the string "1" counts as free; any other value, or a missing key,
                    // stores false.
                    boolean free = "1".equals(ServerApi.getInstance().json("user/freeUser", "type", type, "from", from)
                            .optString("isFree"));
                    AppSettings.getInstance().prefs.edit().putBoolean("free_user", free).apply();
                } catch (Exception e) {
                    // On error the stored value stays as it was.
                    ALog.e(e);
                }
            }
        });
    }
}
