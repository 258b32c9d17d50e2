/*
 * launch opens this screen with the book id as the bookId extra.
 */
package com.tormedex.activity.detail;

import android.app.Activity;

public class BookDetailActivity extends s8.BaseActivity {
    public static void launch(Activity activity, String bookId) {
        open(activity, BookDetailActivity.class, "bookId", bookId);
    }
}
