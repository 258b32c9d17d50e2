package com.tormedex.recharge.ui;

import android.os.Bundle;

import com.tormedex.activity.CenterDetailActivity;

import java.util.HashMap;
import java.util.Map;

import a2.v1_2;
import n2.f1_2;
import t1.g_2;

/**
 * 充值页：充值网页（打开它时给的优惠券、充值类型和活动参数加在网址上），把结果告诉打开它的 Listener
 */
public class RechargeListActivity extends CenterDetailActivity {
    private v1_2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new v1_2(this);
        Bundle extras = getIntent().getExtras();
        HashMap<String, Object> query = new HashMap<>();
        if (extras.get("params") instanceof Map) {
            query.putAll((Map<String, ?>) extras.get("params"));
        }
        query.put("couponId", extras.get("couponId"));
        query.put("rechargeType", extras.get("rechargeType"));
        String url = f1_2.A2(this).serverUrl() + "recharge.html";
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            if (entry.getValue() != null && !"".equals(entry.getValue())) {
                url = g_2.m(url, entry.getKey(), "" + entry.getValue());
            }
        }
        getIntent().putExtra("url", url);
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
