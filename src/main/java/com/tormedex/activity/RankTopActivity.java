/*
 * lauch opens this screen with no extras.
 */
package com.tormedex.activity;

import android.app.Activity;

public class RankTopActivity extends s8.BaseActivity {
    public static void lauch(Activity activity) {
        open(activity, RankTopActivity.class);
    }
}
