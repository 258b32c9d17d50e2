// declared only: area B of ../shared/gaps.md
package com.tormedex.web.jsinterface;

import android.app.Activity;
import android.webkit.WebView;

public class DzJsBridge {
    public DzJsBridge(Activity activity, WebView webView) {
    }
}
