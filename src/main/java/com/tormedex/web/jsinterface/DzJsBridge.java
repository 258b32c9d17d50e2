/*
 * Empty bridge object whose constructor ignores both arguments.
 */
package com.tormedex.web.jsinterface;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 页面里的 DzJsBridge 对象；它自己不提供调用
 */
public class DzJsBridge {
    public DzJsBridge(Activity activity, WebView webView) {
    }
}
