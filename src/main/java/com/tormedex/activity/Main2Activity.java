/*
 * Main screen that shows one tab fragment at a time, chosen by an index extra. launch uses
 * CLEAR_TOP and SINGLE_TOP, so an existing instance is brought to the front and the new index
 * arrives through onNewIntent instead of a second copy. The tab list comes from MainTabs: a tab
 * named "sign" gets the sign fragment, and any other gets the store fragment.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.dianzhong.sdd.R;
import com.tormedex.bean.MainTabBean;
import com.tormedex.fragment.main.MainSignFragment;
import com.tormedex.fragment.main.MainStoreFragment;

import java.util.List;

import n2.MainTabs;

/**
 * 首页：书城和签到两个 tab
 */
public class Main2Activity extends s8.BaseActivity {

    public static void launch(Activity activity, int index) {
        Intent intent = new Intent(activity, Main2Activity.class);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        findViewById(R.id.tab_store).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tab_sign).setOnClickListener(v -> showTab(1));
        showTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest index.
        setIntent(intent);
        showTab(intent.getIntExtra("index", 0));
    }

    private void showTab(int index) {
        List<MainTabBean> tabs = MainTabs.getInstance().getTabs();
        // An out-of-range index falls back to the first tab: with 2 tabs, index 5 or -1 shows tab
        // 0.
        String tab = tabs.get(index >= 0 && index < tabs.size() ? index : 0).tab;
        Fragment fragment = "sign".equals(tab) ? new MainSignFragment() : new MainStoreFragment();
        // replace always builds a new fragment, even for the tab already shown. commitNow applies
        // it before returning.
        getFragmentManager().beginTransaction().replace(R.id.main_content, fragment, tab).commitNow();
    }
}
