/*
 * Reports the outcome of a recharge screen to the Listener that RechargeLauncher stored. The
 * constructor takes that static Listener and clears it, so each Listener is served by one
 * presenter. setResult records the outcome, and finishWithResult or cancel reports it at most
 * once.
 */
package a2;

import android.app.Activity;

import com.tormedex.pay.Listener;

import java.util.Collections;
import java.util.Map;

/**
 * 充值页的 presenter：结束充值页并把结果告诉打开它的 Listener
 */
public class RechargePresenter {
    private final Activity activity;
    private Listener listener;
    /** 本页最近一次成功的充值 */
    private int status;
    private Map<String, String> result;

    public RechargePresenter(Activity activity) {
        this.activity = activity;
        listener = RechargeLauncher.listener;
        // Clearing the static field means a later recharge screen cannot report to this caller.
        RechargeLauncher.listener = null;
    }

    /**
     * A later call replaces an earlier one; a null result counts as no success.
     */
    public void setResult(int status, Map<String, String> result) {
        this.status = status;
        this.result = result;
    }

    /**
     * 支付后继续阅读：在主线程把本页最近一次成功的充值告诉 Listener（没有则是失败），结束页面
     */
    public void finishWithResult() {
        activity.runOnUiThread(() -> {
            // Clearing listener after onSuccess turns the following cancel into a no-op. With no
            // result, cancel reports the failure instead, so the caller always hears once.
            if (listener != null && result != null) {
                listener.onSuccess(status, result);
                listener = null;
            }
            cancel();
            activity.finish();
        });
    }

    /**
     * 没有充值就离开了页面
     */
    public void cancel() {
        if (listener != null) {
            listener.onFail(Collections.singletonMap("errdes", "用户取消充值"));
            listener = null;
        }
    }
}
