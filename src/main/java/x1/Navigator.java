/*
 * Moves between screens: the reader opens through BaseActivity.open with the book and chapter ids,
 * closing a page can lead back to the main screen, and the network notice is a toast.
 */
package x1;

import android.app.Activity;
import android.content.Intent;

import com.dianzhong.sdd.R;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.ReaderActivity;

/**
 * 页面跳转：阅读器、关闭、回首页
 */
public class Navigator {
    /**
     * Only bookId and chapterId are passed on; the other arguments are not used.
     */
    public static void openReader(Activity activity, int a, int b, String bookId, String chapterId, long c, boolean d) {
        s8.BaseActivity.open(activity, ReaderActivity.class, "bookId", bookId, "chapterId", chapterId);
    }

    /**
     * 关闭页面，toMain 时回到首页
     */
    public static void closePage(Activity activity, boolean toMain) {
        // finish comes first; the finishing activity still serves as the context that starts the
        // main screen.
        activity.finish();
        if (toMain) {
            openMain(activity);
        }
    }

    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, Main2Activity.class));
    }

    /**
     * 提示网络不可用
     */
    public static void toastNoNetwork(Activity activity, boolean b) {
        u8.Toasts.show(R.string.net_work_notuse);
    }
}
