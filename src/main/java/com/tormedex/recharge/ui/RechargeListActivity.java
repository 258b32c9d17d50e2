// declared only: area E of ../shared/gaps.md
package com.tormedex.recharge.ui;

import a2.v1_2;

public class RechargeListActivity extends s8.b {
    public v1_2 getPresenter() {
        return null;
    }
}
