/*
 * Shows the store web page in a home tab, creating the WebView in code and returning it as the
 * whole view. A WebManager built with the activity and the source tag "from_main_store" follows
 * the fragment's resume, pause and view destruction, and rechecks install tasks on each resume.
 */
package com.tormedex.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tormedex.net.WebManager;

import n2.AppSettings;

/**
 * 首页书城 tab：书城网页
 */
public class MainStoreFragment extends Fragment {
    private WebManager webManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is created from the activity and not inflated, so it is the fragment's root
        // view.
        WebView webView = new WebView(getActivity());
        webManager = new WebManager(getActivity(), webView, "from_main_store");
        webManager.init();
        webManager.setOnPageInfoListener(v1.LogFields.pageInfo);
        // Reload is posted to the UI thread, where WebView calls must run.
        webManager.setOnRefreshListener(() -> getActivity().runOnUiThread(webView::reload));
        webView.loadUrl(AppSettings.getInstance().serverUrl() + "store.html");
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        webManager.resume();
        webManager.checkLqTaskInstallPackage();
    }

    @Override
    public void onPause() {
        // The manager is paused before the superclass so the page stops work first.
        webManager.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed before the view is released, while the WebView still exists.
        webManager.destory();
        super.onDestroyView();
    }
}
