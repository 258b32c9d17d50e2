package q2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tormedex.bean.ShareBeanInfo;

/**
 * 免费用户；微信分享和小程序
 */
public class c_2 {
    /**
     * 是否免费用户（n2.t_2 查询后保存）
     */
    public static boolean u(Context context) {
        return n2.f1_2.A2(context).a.getBoolean("free_user", false);
    }

    // declared only from here: area G of ../shared/gaps.md
    public static void e(Activity activity, int scene, String a, String b, String c, Bitmap bitmap, boolean d) {
    }

    public static void f(Activity activity, int scene, String url, String title, String text, Bitmap bitmap, int type,
                         boolean d) {
    }

    public static void d(Activity activity, String url, String title, String text, String imgUrl, int type) {
    }

    public static void p(Activity activity, ShareBeanInfo info, int type, String from) {
    }

    public static void q(Activity activity, String id, String text, String url, String extra) {
    }

    public static void w(Activity activity, String name, String path, int type) {
    }
}
