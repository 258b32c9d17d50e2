package n2;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 在 UI 线程执行 js
 */
public class x1_2 {
    public static void a(Activity activity, final WebView webView, String js) {
        if (webView == null) {
            return;
        }
        final String url = js.startsWith(f0_2.a) ? js : f0_2.a + js;
        Runnable load = new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        };
        if (activity != null) {
            activity.runOnUiThread(load);
        } else {
            webView.post(load);
        }
    }
}
