/*
 * Closes the app by finishing the given activity and the ones below it in its task that share its
 * affinity.
 */
package n2;

import android.app.Activity;

/**
 * 退出应用
 */
public class AppExit {
    private static final AppExit INSTANCE = new AppExit();

    public static AppExit getInstance() {
        return INSTANCE;
    }

    public void exit(Activity activity) {
        activity.finishAffinity();
    }
}
