/*
 * Opens the step screen through open, passing the json string under the key "json".
 */
package com.tormedex.functions.step.ui;

import android.app.Activity;

public class StepActivity extends s8.BaseActivity {
    public static void launch(Activity activity, String json) {
        open(activity, StepActivity.class, "json", json);
    }
}
