package com.tormedex.activity.detail;

import android.app.Activity;

public class BookDetailActivity extends s8.b {
    public static void launch(Activity activity, String bookId) {
        open(activity, BookDetailActivity.class, "bookId", bookId);
    }
}
