/*
 * launch opens this screen with no extras of its own.
 */
package com.tormedex.activity.person;

import android.app.Activity;

public class RechargeRecordActivity extends s8.BaseActivity {
    public static void launch(Activity activity) {
        open(activity, RechargeRecordActivity.class);
    }
}
