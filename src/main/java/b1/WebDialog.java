/*
 * Dialog wrapping a WebView that a WebManager drives. load creates and initialises the manager on
 * first use only, then loads the URL, so later loads reuse it and a changed webFrom has no effect;
 * a, b and type are unused. setIds only stores the ids for other code to read. The static
 * shieldBackKey applies to every WebDialog at once.
 */
package b1;

import android.app.Activity;
import android.webkit.WebView;

import com.tormedex.net.WebManager;

/**
 * 网页弹窗：页面调 canShow 后显示；构造参数 cancelOnTouchOutside 为点外部是否关闭
 */
public class WebDialog extends s8.BaseDialog {
    /** 为 true 时返回键不关闭弹窗 */
    public static boolean shieldBackKey;
    private final Activity activity;
    private final WebView webView;
    private WebManager webManager;
    public String actId;
    public String setId;
    public String groupId;

    public WebDialog(Activity activity, boolean cancelOnTouchOutside) {
        super(activity);
        this.activity = activity;
        webView = new WebView(activity);
        setContentView(webView);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void load(String url, String a, String b, String type, String webFrom) {
        // Creating the manager once keeps repeated loads from initialising the same WebView again.
        if (webManager == null) {
            webManager = new WebManager(activity, webView, this, webFrom);
            webManager.init();
            webManager.setOnPageInfoListener(v1.LogFields.pageInfo);
        }
        webView.loadUrl(url);
    }

    public void setIds(String actId, String setId, String groupId) {
        this.actId = actId;
        this.setId = setId;
        this.groupId = groupId;
    }

    @Override
    public void onBackPressed() {
        if (!shieldBackKey) {
            super.onBackPressed();
        }
    }
}
