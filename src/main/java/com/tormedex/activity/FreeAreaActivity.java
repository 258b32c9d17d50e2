/*
 * launch opens this screen with the caller's from value as an extra.
 */
package com.tormedex.activity;

import android.app.Activity;

public class FreeAreaActivity extends s8.BaseActivity {
    public static void launch(Activity activity, String from) {
        open(activity, FreeAreaActivity.class, "from", from);
    }
}
