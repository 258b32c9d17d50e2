package n2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 下载图片：后台下载，主线程回调
 */
public class z_2 {
    private static final z_2 INSTANCE = new z_2();

    public interface k_2 {
        void downloadFailed();

        void downloadSuccess(Bitmap bitmap);
    }

    public static z_2 g() {
        return INSTANCE;
    }

    public void c(Activity activity, final String url, final k_2 listener, boolean b) {
        t1.c_2.a(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = y_2.get(url);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (Exception e) {
                    com.dz.lib.utils.ALog.I(e);
                }
                final Bitmap image = bitmap;
                t1.c_2.c(() -> {
                    if (image == null) {
                        listener.downloadFailed();
                    } else {
                        listener.downloadSuccess(image);
                    }
                });
            }
        });
    }
}
