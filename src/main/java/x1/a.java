package x1;

import android.app.Activity;
import android.content.Intent;

import com.dianzhong.sdd.R;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.ReaderActivity;

/**
 * 页面跳转：阅读器、关闭、回首页
 */
public class a {
    public static void f(Activity activity, int a, int b, String bookId, String chapterId, long c, boolean d) {
        s8.b.open(activity, ReaderActivity.class, "bookId", bookId, "chapterId", chapterId);
    }

    /**
     * 关闭页面，toMain 时回到首页
     */
    public static void d(Activity activity, boolean toMain) {
        activity.finish();
        if (toMain) {
            b(activity);
        }
    }

    public static void b(Activity activity) {
        activity.startActivity(new Intent(activity, Main2Activity.class));
    }

    /**
     * 提示网络不可用
     */
    public static void e(Activity activity, boolean b) {
        u8.b.s(R.string.net_work_notuse);
    }
}
