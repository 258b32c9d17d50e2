/*
 * Downloads a file to a given path in the background and then starts the system installer for it
 * on the main thread. A failed download, or a size that doesn't match when checking is on, deletes
 * the file and shows a message instead. The second download converts an int flag to the boolean
 * form.
 */
package n2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 下载安装包到 path，然后打开安装；下载失败或（检查时）大小不符则删除文件并提示
 */
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public void download(final Activity activity, final String url, final String path, boolean b, final long size,
                  final boolean checkSize) {
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                String fail = null;
                // The whole body is read into memory by Downloads.get and written at once; any
                // exception, including a failed open of path, counts as a failed download.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(Downloads.get(url));
                } catch (Exception e) {
                    fail = "下载失败，请重试";
                }
                // Checked only when checkSize is true and size is positive. Example: size 1048576
                // with a written length of 1048000 deletes the file.
                if (fail == null && checkSize && size > 0 && file.length() != size) {
                    fail = "安装包大小不符，已删除";
                }
                if (fail != null) {
                    file.delete();
                    u8.Toasts.show(fail);
                    return;
                }
                // The installer starts only after a successful write, and on the main thread.
                t1.Threads.runOnMain(() -> install(activity, file));
            }
        });
    }

    /**
     * 同上一个 download，checkSize 为 1 时检查大小
     */
    public void download(Activity activity, String url, String path, boolean b, long size, int checkSize) {
        download(activity, url, path, b, size, checkSize == 1);
    }

    private static void install(Activity activity, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because startActivity may be called with a context that is not running a task.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, file URIs can't be handed to other apps, so a FileProvider URI with
        // read permission is used; the authority must match a declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(install);
    }
}
