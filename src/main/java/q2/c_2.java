// declared only: areas C and G of ../shared/gaps.md
package q2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tormedex.bean.ShareBeanInfo;

public class c_2 {
    public static boolean u(Context context) {
        return false;
    }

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
