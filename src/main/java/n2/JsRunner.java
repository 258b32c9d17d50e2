/*
 * Runs a JavaScript string in a WebView by loading it as a javascript: url on the UI thread.
 */
package n2;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 在 UI 线程执行 js
 */
public class JsRunner {
    public static void run(Activity activity, final WebView webView, String js) {
        if (webView == null) {
            return;
        }
        // The prefix is added only when missing, so a string that already has it is not prefixed
        // twice.
        final String url = js.startsWith(JsUtils.PREFIX) ? js : JsUtils.PREFIX + js;
        Runnable load = new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        };
        // With an activity the load is posted through runOnUiThread; without one it goes through
        // the WebView's own queue.
        if (activity != null) {
            activity.runOnUiThread(load);
        } else {
            webView.post(load);
        }
    }
}
