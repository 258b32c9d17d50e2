package n2;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.pay.Listener;

import java.util.Collections;

import b2.c_2;

/**
 * 没有用户id时向服务端注册设备用户
 */
public class r1_2 {
    private static final r1_2 INSTANCE = new r1_2();

    public static r1_2 c() {
        return INSTANCE;
    }

    public void d(Activity activity, final Listener listener) {
        if (!TextUtils.isEmpty(f1_2.A2(activity).l2())) {
            listener.onSuccess(0, Collections.<String, String>emptyMap());
            return;
        }
        t1.c_2.a(new Runnable() {
            @Override
            public void run() {
                try {
                    final String userId = c_2.Z().register();
                    t1.c_2.c(() -> listener.onSuccess(0, Collections.singletonMap("userId", userId)));
                } catch (final Exception e) {
                    t1.c_2.c(() -> listener.onFail(Collections.singletonMap("errdes", "" + e)));
                }
            }
        });
    }
}
