/*
 * Logs ad events, claims rewards from the server and shows a reward dialog. A claim runs in the
 * background and always ends with exactly one callback, posted through the main-thread helper. The
 * dialog reports its close to the caller's listener.
 */
package n2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tormedex.bean.CellRechargeBean;

import org.json.JSONObject;

import java.util.HashMap;

import b2.ServerApi;

/**
 * 广告打点、领取奖励、奖励弹窗
 */
public class Awards {
    public interface ClaimCallback {
        void onSuccess();

        void onFail(String msg);
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * 广告事件
     */
    public static void logAdEvent(String event, HashMap<String, String> map) {
        // All ad events go to EventLog under the "ad" tag.
        v1.EventLog.getInstance().event(event, map, "ad");
    }

    /**
     * 向服务端领取奖励，结果在主线程回调
     */
    public static void claim(final String actType, final String actId, final ClaimCallback callback) {
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                String fail;
                try {
                    // The answer counts as success only when its status is the string "0", the
                    // same rule as PublicResBean.
                    JSONObject answer = ServerApi.getInstance().json("award/claim", "actType", actType, "actId", actId);
                    if ("0".equals(answer.optString("status"))) {
                        t1.Threads.runOnMain(callback::onSuccess);
                        return;
                    }
                    // Any other status fails with the server's message, which may be empty.
                    fail = answer.optString("message");
                } catch (Exception e) {
                    // A network or parse error fails with the exception's text.
                    fail = "" + e;
                }
                final String msg = fail;
                t1.Threads.runOnMain(() -> callback.onFail(msg));
            }
        });
    }

    /**
     * Drops the first argument and claims the same way as the three-argument form.
     */
    public static void claim(Object o, String type, String actId, ClaimCallback callback) {
        claim(type, actId, callback);
    }

    /**
     * 奖励弹窗：标题、运营位文字、按钮，关闭时通知 listener
     */
    public static void showAwardDialog(Activity activity, String taskId, String title, String button, int a, int b,
                                       String actType, CellRechargeBean bean, final DismissListener listener) {
        // A null bean leaves the message empty, and an empty button text falls back to "知道了". The
        // button has no handler and just closes the dialog. listener must not be null, because the
        // method reference is taken when the dialog is built.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(bean == null ? null : bean.title)
                .setPositiveButton(TextUtils.isEmpty(button) ? "知道了" : button, null)
                .setOnDismissListener(listener::onDismiss).show();
    }
}
