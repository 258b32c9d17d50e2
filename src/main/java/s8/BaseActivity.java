/*
 * Activity base class with a slide-in transition helper, a launcher that puts paired string extras
 * on an intent, and a loading dialog that each activity creates lazily and then shows and
 * dismisses.
 */
package s8;

import android.app.Activity;
import android.content.Intent;

import b1.LoadingDialog;

/**
 * Activity 基类
 */
public class BaseActivity extends Activity {
    /**
     * Created on the first showDialog and reused for later messages.
     */
    private LoadingDialog loadingDialog;

    /**
     * 打开页面的进入动画
     */
    public static void showActivity(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * 打开页面，extras 为成对的键和值
     */
    public static void open(Activity from, Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(from, screen);
        // An unpaired last key is skipped; e.g. ("id", "5", "x") puts only id=5.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        from.startActivity(intent);
        showActivity(from);
    }

    public void showDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        // The message is still set, but no dialog window is shown while the activity is finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dissMissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
