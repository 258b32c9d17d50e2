/*
 * Opens the share-coupon screen through open from s8.BaseActivity.
 */
package com.tormedex.functions.coupon.ui;

import android.app.Activity;

public class ShareCouponsActivity extends s8.BaseActivity {
    public static void launch(Activity activity) {
        open(activity, ShareCouponsActivity.class);
    }
}
