/*
 * Downloads an image in the background, decodes it and reports success or failure on the main
 * thread.
 */
package n2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 下载图片：后台下载，主线程回调
 */
public class ImageDownloader {
    private static final ImageDownloader INSTANCE = new ImageDownloader();

    public interface DownloadListener {
        void downloadFailed();

        void downloadSuccess(Bitmap bitmap);
    }

    public static ImageDownloader getInstance() {
        return INSTANCE;
    }

    public void download(Activity activity, final String url, final DownloadListener listener, boolean b) {
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = Downloads.get(url);
                    // decodeByteArray returns null for data that is not an image, which is
                    // reported as a failure.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (Exception e) {
                    com.dz.lib.utils.ALog.e(e);
                }
                final Bitmap image = bitmap;
                // Exactly one listener method runs for each download.
                t1.Threads.runOnMain(() -> {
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
