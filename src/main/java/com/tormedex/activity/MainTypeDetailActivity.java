/*
 * launch passes first and second category ids; launchVip passes one cid plus isVip as the string
 * "true".
 */
package com.tormedex.activity;

import android.app.Activity;

public class MainTypeDetailActivity extends s8.BaseActivity {
    public static void launch(Activity activity, String title, String firstCid, String secondCid) {
        open(activity, MainTypeDetailActivity.class, "title", title, "firstCid", firstCid, "secondCid", secondCid);
    }

    public static void launchVip(Activity activity, String title, String cid) {
        open(activity, MainTypeDetailActivity.class, "title", title, "cid", cid, "isVip", "true");
    }
}
