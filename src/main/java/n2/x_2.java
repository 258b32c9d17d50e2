package n2;

import android.app.Activity;

/**
 * 退出应用
 */
public class x_2 {
    private static final x_2 INSTANCE = new x_2();

    public static x_2 b() {
        return INSTANCE;
    }

    public void e(Activity activity) {
        activity.finishAffinity();
    }
}
