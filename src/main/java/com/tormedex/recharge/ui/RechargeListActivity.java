package com.tormedex.recharge.ui;

import android.os.Bundle;

import com.tormedex.activity.CenterDetailActivity;

import a2.v1_2;
import n2.f1_2;

/**
 * 充值页：充值网页，把结果告诉打开它的 Listener
 */
public class RechargeListActivity extends CenterDetailActivity {
    private v1_2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new v1_2(this);
        getIntent().putExtra("url", f1_2.A2(this).serverUrl() + "recharge.html");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }

    public v1_2 getPresenter() {
        return presenter;
    }
}
