/*
 * Wraps another Listener and replays each payment callback on the activity's UI thread. On success
 * it first passes the result to the recharge page's presenter when the activity is that page, then
 * to the wrapped listener. The action is stored for callers; this class never reads it.
 */
package com.tormedex.recharge;

import android.app.Activity;

import com.dzrecharge.constant.RechargeAction;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.ui.RechargeListActivity;

import java.util.Map;

/**
 * 把充值过程的回报在主线程转给 Listener
 */
public class RechargeObserver extends Listener {
    private final Activity activity;
    private final Listener listener;
    public final RechargeAction action;

    public RechargeObserver(Activity activity, Listener listener, RechargeAction action) {
        this.activity = activity;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onSuccess(final int status, final Map<String, String> result) {
        // Callbacks may arrive on any thread, so each one is posted to the UI thread before
        // touching the listener or the presenter.
        activity.runOnUiThread(() -> {
            // The presenter gets the result before the wrapped listener, so the page state is
            // already updated when the listener runs.
            if (activity instanceof RechargeListActivity) {
                ((RechargeListActivity) activity).getPresenter().setResult(status, result);
            }
            listener.onSuccess(status, result);
        });
    }

    @Override
    public void onFail(final Map<String, String> result) {
        activity.runOnUiThread(() -> listener.onFail(result));
    }

    @Override
    public void onRechargeStatus(final int status, final Map<String, String> result) {
        activity.runOnUiThread(() -> listener.onRechargeStatus(status, result));
    }

    @Override
    public void onStatusChange(final int status, final Map<String, String> extra) {
        activity.runOnUiThread(() -> listener.onStatusChange(status, extra));
    }
}
