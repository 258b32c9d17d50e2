package a2;

import android.app.Activity;

import com.tormedex.pay.Listener;

import java.util.Collections;

/**
 * 充值页的 presenter：结束充值页并把结果告诉打开它的 Listener
 */
public class v1_2 {
    private final Activity activity;
    private Listener listener;

    public v1_2(Activity activity) {
        this.activity = activity;
        listener = w1_2.listener;
        w1_2.listener = null;
    }

    /**
     * 支付后继续阅读：充值成功，结束页面
     */
    public void i() {
        if (listener != null) {
            listener.onSuccess(1, Collections.singletonMap("recharge_status", "5"));
            listener = null;
        }
        activity.finish();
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
