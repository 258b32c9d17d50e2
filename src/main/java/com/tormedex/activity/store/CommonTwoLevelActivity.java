/*
 * launch forwards a title and an id to the screen as extras.
 */
package com.tormedex.activity.store;

import android.app.Activity;

public class CommonTwoLevelActivity extends s8.BaseActivity {
    public static void launch(Activity activity, String title, String id) {
        open(activity, CommonTwoLevelActivity.class, "title", title, "id", id);
    }
}
