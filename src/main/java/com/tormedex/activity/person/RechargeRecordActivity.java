package com.tormedex.activity.person;

import android.app.Activity;

public class RechargeRecordActivity extends s8.b {
    public static void launch(Activity activity) {
        open(activity, RechargeRecordActivity.class);
    }
}
