/*
 * Opens the recharge web page and builds its address from the launching intent. Extras under
 * params, couponId and rechargeType become query parameters on serverUrl plus recharge.html, and
 * the finished address is put back into the intent as "url" before the superclass creates the
 * page. The presenter is made first and cancelled on destroy, and RechargeObserver reaches it
 * through getPresenter.
 */
package com.tormedex.recharge.ui;

import android.os.Bundle;

import com.tormedex.activity.CenterDetailActivity;

import java.util.HashMap;
import java.util.Map;

import a2.RechargePresenter;
import n2.AppSettings;
import t1.UrlUtils;

/**
 * 充值页：充值网页（打开它时给的优惠券、充值类型和活动参数加在网址上），把结果告诉打开它的 Listener
 */
public class RechargeListActivity extends CenterDetailActivity {
    private RechargePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so getPresenter already returns it if a callback comes in
        // during creation.
        presenter = new RechargePresenter(this);
        Bundle extras = getIntent().getExtras();
        HashMap<String, Object> query = new HashMap<>();
        // The params map is copied first, so couponId and rechargeType overwrite any same-named
        // entries in it.
        if (extras.get("params") instanceof Map) {
            query.putAll((Map<String, ?>) extras.get("params"));
        }
        query.put("couponId", extras.get("couponId"));
        query.put("rechargeType", extras.get("rechargeType"));
        String url = AppSettings.getInstance(this).serverUrl() + "recharge.html";
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            // Null or empty values add no parameter. Example: couponId "12" and no rechargeType
            // give only couponId=12. HashMap order is not fixed, so the parameter order can vary.
            if (entry.getValue() != null && !"".equals(entry.getValue())) {
                url = UrlUtils.setParam(url, entry.getKey(), "" + entry.getValue());
            }
        }
        // Written before super.onCreate so the finished address is in the intent when the
        // superclass's onCreate runs.
        getIntent().putExtra("url", url);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is cancelled before the superclass tears the activity down.
        presenter.cancel();
        super.onDestroy();
    }

    public RechargePresenter getPresenter() {
        return presenter;
    }
}
