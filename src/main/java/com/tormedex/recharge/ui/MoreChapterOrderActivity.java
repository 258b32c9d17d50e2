// declared only: area E of ../shared/gaps.md
package com.tormedex.recharge.ui;

public class MoreChapterOrderActivity extends s8.b {
    public void finshSelf() {
    }
}
