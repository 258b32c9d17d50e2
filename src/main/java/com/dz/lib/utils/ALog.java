/*
 * Static logging shortcuts over android.util.Log. The one-argument message methods log under the
 * fixed tag, at debug level for b, d and o and at info level for g, i and l. The two-argument d
 * and i take their own tag. e, H and G log a throwable at error level with an empty message, and
 * stackTrace returns a trace as text instead of logging it.
 */
package com.dz.lib.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志工具
 */
public class ALog {
    private static final String TAG = "dzlog";

    public static void b(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void g(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void l(String msg) {
        Log.i(TAG, msg);
    }

    public static void o(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String stackTrace(Exception e) {
        StringWriter writer = new StringWriter();
        // The PrintWriter writes into the StringWriter, so its text is the full trace including
        // causes.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void H(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void G(Throwable e) {
        Log.e(TAG, "", e);
    }
}
