/*
 * Screen hosting a WebView whose page talks to the client through a WebManager. onCreate wires the
 * title, the manager's refresh and long-click callbacks and the share buttons, then loads the url
 * extra. The lifecycle methods forward resume, pause and destroy to the manager. Setters called
 * for the page store state the activity acts on later: reloadOnResume gives one reload on the next
 * resume, backFinishPage makes back close the screen instead of going back in history, and
 * shareInfo feeds the share panel.
 */
package com.tormedex.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dianzhong.sdd.R;
import com.tormedex.net.WebManager;

import u0.ShareInfo;

/**
 * 网页页面：extras url、notiTitle
 */
public class CenterDetailActivity extends s8.BaseActivity {
    public static int SHARE_SIGN_GIVE_AWARD_TYPE = 1;
    private WebView webView;
    private WebManager webManager;
    private TextView rightTitle;
    private View sharePanel;
    private boolean reloadOnResume;
    private boolean backFinishPage;
    /**
     * Down x, down y, up x, up y, in that order.
     */
    private final float[] motionEventData = new float[4];
    /** 分享信息和分享奖励 */
    public ShareInfo shareInfo;
    public String awardId;
    public int awardType;
    public int shieldBackGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("notiTitle"));
        rightTitle = findViewById(R.id.tv_right_title);
        sharePanel = findViewById(R.id.share_panel);
        webView = findViewById(R.id.webview);
        webManager = new WebManager(this, webView);
        webManager.init();
        webManager.setOnPageInfoListener(v1.LogFields.pageInfo);
        // Both callbacks go through runOnUiThread, so they touch views on the main thread whatever
        // thread calls them.
        webManager.setOnRefreshListener(() -> runOnUiThread(webView::reload));
        webManager.setOnReceiveCallLongClickListener(intercept -> runOnUiThread(() ->
                webView.setOnLongClickListener(intercept ? v -> true : null)));
        findViewById(R.id.share_friend).setOnClickListener(v -> share(4));
        findViewById(R.id.share_moments).setOnClickListener(v -> share(3));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 分享面板：4 微信好友，3 朋友圈
     */
    private void share(int type) {
        // Uses shareInfo as set by showShare; it is null until then.
        q2.ShareUtils.shareLinkWithImage(this, shareInfo.url, shareInfo.title, shareInfo.text, shareInfo.image, type);
        hideShareView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webManager.resume();
        webManager.checkLqTaskInstallPackage();
        // The flag is cleared before reloading, so one request gives exactly one reload.
        if (reloadOnResume) {
            reloadOnResume = false;
            webView.reload();
        }
    }

    @Override
    protected void onPause() {
        // The manager is paused before the superclass call, just as it is destroyed before
        // onDestroy's superclass call.
        webManager.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webManager.destory();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN and UP are recorded; other actions leave the earlier values. The event is
        // always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            motionEventData[0] = ev.getX();
            motionEventData[1] = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            motionEventData[2] = ev.getX();
            motionEventData[3] = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // With page history and backFinishPage false, back moves one page back. After
        // setBackFinishPage(true), the same press closes the screen.
        if (!backFinishPage && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * type is ignored; the title is set and made visible.
     */
    public void showRightTitle(String title, String type) {
        rightTitle.setText(title);
        rightTitle.setVisibility(View.VISIBLE);
    }

    public void showRightTitle(String title, int type) {
        showRightTitle(title, "" + type);
    }

    public void shieldBackGesture(int table) {
        // Only stored here for other code to read.
        shieldBackGesture = table;
    }

    /**
     * 回到页面时刷新
     */
    public void changeReloadStatus(boolean reload, String type) {
        // type is ignored.
        reloadOnResume = reload;
    }

    public void setAwardType(String id, int type) {
        awardId = id;
        awardType = type;
    }

    public void showShare(ShareInfo info) {
        shareInfo = info;
        // The info is stored at once, and the panel is shown on the main thread.
        runOnUiThread(() -> sharePanel.setVisibility(View.VISIBLE));
    }

    public void hideShareView() {
        runOnUiThread(() -> sharePanel.setVisibility(View.GONE));
    }

    /**
     * 页面要求执行客户端的返回
     */
    public void operClientBackClick(int type) {
        // Posted to the main thread, so the page's request follows the same rules as the back key.
        runOnUiThread(this::onBackPressed);
    }

    /**
     * 返回时关闭页面，而不是网页后退
     */
    public void setBackFinishPage(boolean finish) {
        backFinishPage = finish;
    }

    /**
     * 最近一次按下和抬起的坐标
     */
    public float[] getMotionEventData() {
        // Returns the live array, not a copy, so later touches change it.
        return motionEventData;
    }
}
