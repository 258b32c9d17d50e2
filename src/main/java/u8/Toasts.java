/*
 * Shows short toasts; every overload ends in show(String), which builds and shows the Toast inside
 * a Runnable handed to Threads.runOnMain, so callers on any thread take the same path.
 */
package u8;

import android.widget.Toast;

import l0.d_2;

/**
 * 在主线程弹出 Toast
 */
public class Toasts {
    public static void show(final String msg) {
        t1.Threads.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(d_2.context(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    /**
     * The string resource is resolved first, then shown like a plain text message.
     */
    public static void show(int resId) {
        show(d_2.context().getString(resId));
    }
}
