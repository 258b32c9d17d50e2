/*
 * launch opens this screen through the inherited open with no extras.
 */
package com.tormedex.activity.comment;

import android.app.Activity;

public class BookCommentPersonCenterActivity extends s8.BaseActivity {
    public static void launch(Activity activity) {
        open(activity, BookCommentPersonCenterActivity.class);
    }
}
