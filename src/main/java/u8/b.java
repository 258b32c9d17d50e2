package u8;

import android.widget.Toast;

import l0.d_2;

/**
 * 在主线程弹出 Toast
 */
public class b {
    public static void t(final String msg) {
        t1.c_2.c(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(d_2.b(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void n(String msg) {
        t(msg);
    }

    public static void s(int resId) {
        t(d_2.b().getString(resId));
    }
}
