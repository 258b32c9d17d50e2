/*
 * Binds a phone number with a verification code by calling the server on a background thread. On
 * success it stores the phone and a logged-in flag in preferences and calls the callback on the
 * main thread; otherwise it shows a toast.
 */
package n2;

import org.json.JSONObject;

/**
 * 用验证码绑定手机号
 */
public class PhoneBinder {
    public interface Callback {
        void onSuccess();
    }

    public static void bind(s8.BaseActivity activity, final String step, String a, final String from,
                            final String phone, final String code, String b, String c, String d, boolean e, boolean f,
                            boolean g, final String sourceType, String h, String i,
                            final PhoneBinder.Callback callback) {
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = b2.ServerApi.getInstance().json("user/bindPhone", "phone", phone, "code", code,
                            "step", step, "from", from, "sourceType", sourceType);
                    // Status "0" is success. Any other status shows the server's message, and the
                    // callback is not called.
                    if ("0".equals(answer.optString("status"))) {
                        AppSettings.getInstance().prefs.edit().putString("phone_num", phone)
                                .putBoolean("is_login", true).apply();
                        // The callback is posted to the main thread because this runnable runs on
                        // a pool thread.
                        t1.Threads.runOnMain(callback::onSuccess);
                    } else {
                        u8.Toasts.show(answer.optString("message"));
                    }
                } catch (Exception ex) {
                    // Any exception from the request or from reading the answer shows a fixed
                    // retry message, and the callback is not called.
                    u8.Toasts.show("绑定失败，请重试");
                }
            }
        });
    }
}
