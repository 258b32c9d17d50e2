// Stand-in for the analytics SDK's WebView hook: it loads the url, as the SDK does after tracking it.
package com.sensorsdata.analytics.android.sdk;

import android.webkit.WebView;

/**
 * Only loads the url; the real SDK also sets up its web bridge on the WebView first.
 */
public class SensorsDataAutoTrackHelper {
    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
