/*
 * Opens a url string with an ACTION_VIEW intent from the given activity.
 */
package com.tormedex.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 按 scheme 打开 url
 */
public class SchemeRouter {
    public static void open(Activity activity, String url) {
        // Android throws ActivityNotFoundException when no installed app handles the url.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
