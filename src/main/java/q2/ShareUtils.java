/*
 * Reads a stored free-user flag and sends every share through one private send(). send turns
 * key-value pairs into a request map, adds the kind and a timeline or session scene, and adds the
 * bitmap's width and height when there is one, then passes the map to WeChat.send. Each public
 * method has its own rule for choosing the timeline: scene 2 for images, type 3 for links, id "2"
 * for shareLinkTo. shareLinkWithImage downloads the thumbnail first and shares with or without it.
 */
package q2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tormedex.bean.ShareBeanInfo;

import java.util.Map;

import n2.ImageDownloader;
import wechat.WeChat;

/**
 * 免费用户；微信分享和小程序。shareImage 的 scene 2、shareLink 和 shareLinkWithImage 的 type 3、shareLinkTo 的 id "2" 为朋友圈，其余为好友
 */
public class ShareUtils {
    /**
     * 是否免费用户（FreeUserCheck 查询后保存）
     */
    public static boolean isFreeUser(Context context) {
        // false until the free_user flag is stored.
        return n2.AppSettings.getInstance(context).prefs.getBoolean("free_user", false);
    }

    private static void send(String kind, boolean timeline, Bitmap image, String... pairs) {
        // An unpaired last key is dropped; kind and scene are put afterwards, so they replace
        // pairs with the same names.
        Map<String, String> request = t1.JsonUtils.map(pairs);
        request.put("kind", kind);
        request.put("scene", timeline ? "timeline" : "session");
        if (image != null) {
            // Recorded as width x height, e.g. a 720 by 1280 bitmap gives "720x1280".
            request.put("image", image.getWidth() + "x" + image.getHeight());
        }
        WeChat.send(request);
    }

    /** 分享图片 */
    public static void shareImage(Activity activity, int scene, String a, String b, String c, Bitmap bitmap,
                                  boolean d) {
        send("image", scene == 2, bitmap);
    }

    /** 分享带缩略图的链接 */
    public static void shareLink(Activity activity, int scene, String url, String title, String text, Bitmap bitmap,
                                 int type, boolean d) {
        send("link", type == 3, bitmap, "url", url, "title", title, "text", text);
    }

    /** 先下载图片，再分享链接 */
    public static void shareLinkWithImage(final Activity activity, final String url, final String title,
                                          final String text, String imgUrl, final int type) {
        ImageDownloader.getInstance().download(activity, imgUrl, new ImageDownloader.DownloadListener() {
            @Override
            public void downloadFailed() {
                // A failed download still shares the link, only without a thumbnail; scene 1 is
                // passed, but shareLink picks the target from type.
                shareLink(activity, 1, url, title, text, null, type, false);
            }

            @Override
            public void downloadSuccess(Bitmap bitmap) {
                shareLink(activity, 1, url, title, text, bitmap, type, false);
            }
        }, false);
    }

    public static void share(Activity activity, ShareBeanInfo info, int type, String from) {
        // Maps the info's des to the link text and img to the thumbnail address that is downloaded
        // first.
        shareLinkWithImage(activity, info.url, info.title, info.des, info.img, type);
    }

    public static void shareLinkTo(Activity activity, String id, String text, String url, String extra) {
        send("link", "2".equals(id), null, "url", url, "text", text, "extra", extra);
    }

    /** 打开小程序 */
    public static void openMiniProgram(Activity activity, String name, String path, int type) {
        // Mini-program requests always use the session scene; type is sent as a string.
        send("mini_program", false, null, "name", name, "path", path, "type", "" + type);
    }
}
