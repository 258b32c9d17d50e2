/*
 * launch opens this screen with no extras of its own.
 */
package com.tormedex.activity;

import android.app.Activity;

public class SpecialOfferBookActivity extends s8.BaseActivity {
    public static void launch(Activity activity) {
        open(activity, SpecialOfferBookActivity.class);
    }
}
