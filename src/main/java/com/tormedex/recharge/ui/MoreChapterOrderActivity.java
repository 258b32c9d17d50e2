/*
 * Activity exposing finshSelf, a public method that closes it through finish().
 */
package com.tormedex.recharge.ui;

/**
 * 批量订购章节页
 */
public class MoreChapterOrderActivity extends s8.BaseActivity {
    public void finshSelf() {
        finish();
    }
}
