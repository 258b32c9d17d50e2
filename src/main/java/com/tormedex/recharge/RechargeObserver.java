// declared only: area E of ../shared/gaps.md
package com.tormedex.recharge;

import android.app.Activity;

import com.dzrecharge.constant.RechargeAction;
import com.tormedex.pay.Listener;

public class RechargeObserver {
    public RechargeObserver(Activity activity, Listener listener, RechargeAction action) {
    }
}
