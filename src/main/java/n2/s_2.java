package n2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tormedex.bean.CellRechargeBean;

import org.json.JSONObject;

import java.util.HashMap;

import b2.c_2;

/**
 * 广告打点、领取奖励、奖励弹窗
 */
public class s_2 {
    public interface f_2 {
        void onSuccess();

        void onFail(String msg);
    }

    public interface e_2 {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * 广告事件
     */
    public static void g(String event, HashMap<String, String> map) {
        v1.a.r().y(event, map, "ad");
    }

    /**
     * 向服务端领取奖励，结果在主线程回调
     */
    public static void l(final String actType, final String actId, final f_2 callback) {
        t1.c_2.a(new Runnable() {
            @Override
            public void run() {
                String fail;
                try {
                    JSONObject answer = c_2.Z().json("award/claim", "actType", actType, "actId", actId);
                    if ("0".equals(answer.optString("status"))) {
                        t1.c_2.c(callback::onSuccess);
                        return;
                    }
                    fail = answer.optString("message");
                } catch (Exception e) {
                    fail = "" + e;
                }
                final String msg = fail;
                t1.c_2.c(() -> callback.onFail(msg));
            }
        });
    }

    public static void j(Object o, String type, String actId, f_2 callback) {
        l(type, actId, callback);
    }

    /**
     * 奖励弹窗：标题、运营位文字、按钮，关闭时通知 listener
     */
    public static void d(Activity activity, String taskId, String title, String button, int a, int b, String actType,
                         CellRechargeBean bean, final e_2 listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(bean == null ? null : bean.title)
                .setPositiveButton(TextUtils.isEmpty(button) ? "知道了" : button, null)
                .setOnDismissListener(listener::onDismiss).show();
    }
}
