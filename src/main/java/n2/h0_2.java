package n2;

import org.json.JSONObject;

/**
 * 用验证码绑定手机号
 */
public class h0_2 {
    public interface c_2 {
        void onSuccess();
    }

    public static void f(s8.b activity, final String step, String a, final String from, final String phone,
                         final String code, String b, String c, String d, boolean e, boolean f, boolean g,
                         final String sourceType, String h, String i, final h0_2.c_2 callback) {
        t1.c_2.a(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = b2.c_2.Z().json("user/bindPhone", "phone", phone, "code", code, "step", step,
                            "from", from, "sourceType", sourceType);
                    if ("0".equals(answer.optString("status"))) {
                        f1_2.z2().a.edit().putString("phone_num", phone).putBoolean("is_login", true).apply();
                        t1.c_2.c(callback::onSuccess);
                    } else {
                        u8.b.t(answer.optString("message"));
                    }
                } catch (Exception ex) {
                    u8.b.t("绑定失败，请重试");
                }
            }
        });
    }
}
