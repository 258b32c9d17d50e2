/*
 * Makes sure a device user exists before the caller goes on. With a stored user id it reports
 * success at once. Otherwise it registers on a background thread and reports success or failure to
 * the Listener on the main thread.
 */
package n2;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.pay.Listener;

import java.util.Collections;

import b2.ServerApi;

/**
 * 没有用户id时向服务端注册设备用户
 */
public class UserRegister {
    private static final UserRegister INSTANCE = new UserRegister();

    public static UserRegister getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity, final Listener listener) {
        // This early success runs synchronously on the caller's thread with an empty map, so
        // callers get no userId entry in this case.
        if (!TextUtils.isEmpty(AppSettings.getInstance(activity).getUserId())) {
            listener.onSuccess(0, Collections.<String, String>emptyMap());
            return;
        }
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final String userId = ServerApi.getInstance().register();
                    // Success carries the new id under userId with status 0; both outcomes are
                    // posted to the main thread.
                    t1.Threads.runOnMain(() -> listener.onSuccess(0, Collections.singletonMap("userId", userId)));
                } catch (final Exception e) {
                    // The failure map holds the exception's toString under errdes, which is never
                    // null even when the message is null.
                    t1.Threads.runOnMain(() -> listener.onFail(Collections.singletonMap("errdes", "" + e)));
                }
            }
        });
    }
}
