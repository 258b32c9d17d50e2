/*
 * launch opens the screen with no extras; toSearch also passes a keyword and the from value as
 * extras.
 */
package com.tormedex.activity.search;

import android.app.Activity;

public class SearchActivity extends s8.BaseActivity {
    public static void launch(Activity activity) {
        open(activity, SearchActivity.class);
    }

    public static void toSearch(Activity activity, String keyword, String from) {
        open(activity, SearchActivity.class, "keyword", keyword, "from", from);
    }
}
