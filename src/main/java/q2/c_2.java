package q2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tormedex.bean.ShareBeanInfo;

import java.util.Map;

import n2.z_2;
import wechat.WeChat;

/**
 * 免费用户；微信分享和小程序。读法：e 的 scene 2、f 和 d 的 type 3、q 的 id "2" 为朋友圈，其余为好友
 */
public class c_2 {
    /**
     * 是否免费用户（n2.t_2 查询后保存）
     */
    public static boolean u(Context context) {
        return n2.f1_2.A2(context).a.getBoolean("free_user", false);
    }

    private static void send(String kind, boolean timeline, Bitmap image, String... pairs) {
        Map<String, String> request = t1.e_2.map(pairs);
        request.put("kind", kind);
        request.put("scene", timeline ? "timeline" : "session");
        if (image != null) {
            request.put("image", image.getWidth() + "x" + image.getHeight());
        }
        WeChat.send(request);
    }

    /** 分享图片 */
    public static void e(Activity activity, int scene, String a, String b, String c, Bitmap bitmap, boolean d) {
        send("image", scene == 2, bitmap);
    }

    /** 分享带缩略图的链接 */
    public static void f(Activity activity, int scene, String url, String title, String text, Bitmap bitmap, int type,
                         boolean d) {
        send("link", type == 3, bitmap, "url", url, "title", title, "text", text);
    }

    /** 先下载图片，再分享链接 */
    public static void d(final Activity activity, final String url, final String title, final String text,
                         String imgUrl, final int type) {
        z_2.g().c(activity, imgUrl, new z_2.k_2() {
            @Override
            public void downloadFailed() {
                f(activity, 1, url, title, text, null, type, false);
            }

            @Override
            public void downloadSuccess(Bitmap bitmap) {
                f(activity, 1, url, title, text, bitmap, type, false);
            }
        }, false);
    }

    public static void p(Activity activity, ShareBeanInfo info, int type, String from) {
        d(activity, info.url, info.title, info.des, info.img, type);
    }

    public static void q(Activity activity, String id, String text, String url, String extra) {
        send("link", "2".equals(id), null, "url", url, "text", text, "extra", extra);
    }

    /** 打开小程序 */
    public static void w(Activity activity, String name, String path, int type) {
        send("mini_program", false, null, "name", name, "path", path, "type", "" + type);
    }
}
