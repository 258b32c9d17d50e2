package s3;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dianzhong.sdd.R;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;

import n2.f1_2;
import n2.j0_2;

/**
 * 页面跳转
 */
public class b {
    private static final b INSTANCE = new b();

    public static b b() {
        return INSTANCE;
    }

    /**
     * 打开我的阅读时长页
     */
    public void j(Activity activity) {
        activity.startActivity(d(activity, 0, f1_2.z2().serverUrl() + "readtime.html",
                activity.getString(R.string.str_my_read_time), "readtime"));
        s8.b.showActivity(activity);
    }

    /**
     * 打开签到 tab
     */
    public void k(String from, String source, Activity activity) {
        Main2Activity.launch(activity, j0_2.g().f("sign").index);
    }

    /**
     * 打开网页页面的 Intent，没有 url 时为 null
     */
    public Intent d(Activity activity, int a, String url, String title, String from) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(activity, CenterDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("notiTitle", title);
        intent.putExtra("from", from);
        return intent;
    }

    // declared only: area E of ../shared/gaps.md
    public void f(Activity activity, String action, String commodityId, String n, String bookIds, String source,
                  WebView webView, String logPath, String webFrom) {
    }
}
