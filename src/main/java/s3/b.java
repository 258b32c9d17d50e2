// declared only: area B of ../shared/gaps.md
package s3;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

public class b {
    private static final b INSTANCE = new b();

    public static b b() {
        return INSTANCE;
    }

    public void j(Activity activity) {
    }

    public void k(String from, String source, Activity activity) {
    }

    public Intent d(Activity activity, int a, String url, String title, String from) {
        return null;
    }

    public void f(Activity activity, String action, String commodityId, String n, String bookIds, String source,
                  WebView webView, String logPath, String webFrom) {
    }
}
