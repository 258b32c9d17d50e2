/*
 * launch passes plan id, VIP type and duration to the inherited open as key/value extras.
 */
package com.tormedex.activity;

import android.app.Activity;

public class AutoVipActivity extends s8.BaseActivity {
    public static void launch(Activity activity, String planId, String vipType, String duration) {
        open(activity, AutoVipActivity.class, "planId", planId, "vipType", vipType, "duration", duration);
    }
}
