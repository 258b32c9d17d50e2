/*
 * Opens the share-bonus screen through open from s8.BaseActivity.
 */
package com.tormedex.functions.bonus.ui;

import android.app.Activity;

public class ShareBonusActivity extends s8.BaseActivity {
    public static void launch(Activity activity) {
        open(activity, ShareBonusActivity.class);
    }
}
