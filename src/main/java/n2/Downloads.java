/*
 * File helpers for downloads: choose a name and folder, check space and existence, and fetch a
 * url's whole body into memory with a plain GET.
 */
package n2;

import android.net.Uri;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import l0.d_2;

/**
 * 下载文件工具
 */
public class Downloads {
    /** url 里的文件名 */
    public static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // When the url has no last path segment, its hash code is used as the name. Example: a
        // path ending in /files/b.apk gives b.apk.
        return name == null ? "" + url.hashCode() : name;
    }

    /** 下载目录，以 / 结尾 */
    public static String dir() {
        // This returns null when external storage is unavailable, so the app's internal files
        // folder is used instead.
        File dir = d_2.context().getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(d_2.context().getFilesDir(), "download");
        }
        // Created on every call, so callers can write into the returned folder at once.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** 下载目录可用字节数 */
    public static long availableBytes() {
        // Measured on the download folder, so it creates that folder first.
        return new StatFs(dir()).getAvailableBytes();
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies 8 KB at a time until read returns no more bytes; the whole body is kept in
        // memory.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** GET 下载 url 的内容 */
    public static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 seconds to connect and 30 seconds between reads, after which an exception is thrown.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        // getInputStream throws for HTTP error codes, so failures reach the caller as an
        // IOException.
        try (InputStream in = connection.getInputStream()) {
            return read(in);
        } finally {
            // Disconnects even when reading fails.
            connection.disconnect();
        }
    }
}
