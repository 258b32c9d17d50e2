/*
 * Shows the sign-in web page in a home tab and ties a WebManager to the fragment lifecycle. The
 * page and manager are set up in onCreateView, resumed and paused with the fragment, and destroyed
 * with the view. A reload flag set from outside is consumed on the next resume, and the award and
 * right-title setters store or show values given by callers.
 */
package com.tormedex.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dianzhong.sdd.R;
import com.tormedex.net.WebManager;

import n2.AppSettings;

/**
 * 首页签到 tab：签到网页
 */
public class MainSignFragment extends Fragment {
    private WebView webView;
    private WebManager webManager;
    private TextView rightTitle;
    /**
     * Set by changeReloadStatus and cleared in onResume, so each request reloads the page once.
     */
    private boolean reload;
    /** 分享奖励 */
    public String awardId;
    public int awardType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_sign, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.str_tab_sign);
        rightTitle = view.findViewById(R.id.tv_right_title);
        webView = view.findViewById(R.id.webview);
        // The manager is built with this fragment and the WebView; init and both listeners are set
        // before loadUrl so they are in place for the first page.
        webManager = new WebManager(this, webView);
        webManager.init();
        webManager.setOnPageInfoListener(v1.LogFields.pageInfo);
        // The refresh callback is posted to the UI thread because WebView.reload must run there.
        webManager.setOnRefreshListener(() -> getActivity().runOnUiThread(webView::reload));
        // serverUrl ends with a slash, so the page name is appended directly.
        webView.loadUrl(AppSettings.getInstance().serverUrl() + "sign.html");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        webManager.resume();
        // Runs on every resume, so the install-task check repeats each time the tab comes back.
        webManager.checkLqTaskInstallPackage();
        // The reload happens after resume so the WebView is active when it reloads.
        if (reload) {
            reload = false;
            webView.reload();
        }
    }

    @Override
    public void onPause() {
        // The manager is paused before the superclass handles the pause.
        webManager.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The manager is torn down before the view goes, while the WebView still exists.
        webManager.destory();
        super.onDestroyView();
    }

    public void showRightTitle(String title, String type) {
        rightTitle.setText(title);
        rightTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Converts the number to a string and shows the title the same way as the string form.
     */
    public void showRightTitle(String title, int type) {
        showRightTitle(title, "" + type);
    }

    /**
     * 再次显示时刷新
     */
    public void changeReloadStatus(boolean reload, String type) {
        this.reload = reload;
    }

    /**
     * Only stores the values; this fragment does not read them itself.
     */
    public void setAwardType(String id, int type) {
        awardId = id;
        awardType = type;
    }
}
