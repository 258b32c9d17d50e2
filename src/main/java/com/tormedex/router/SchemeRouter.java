// declared only: area B of ../shared/gaps.md
package com.tormedex.router;

import android.app.Activity;

public class SchemeRouter {
    public static void c(Activity activity, String url) {
    }
}
