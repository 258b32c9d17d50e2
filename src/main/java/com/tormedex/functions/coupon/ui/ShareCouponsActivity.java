package com.tormedex.functions.coupon.ui;

import android.app.Activity;

public class ShareCouponsActivity extends s8.b {
    public static void launch(Activity activity) {
        open(activity, ShareCouponsActivity.class);
    }
}
