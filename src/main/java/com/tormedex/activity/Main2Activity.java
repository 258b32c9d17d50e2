// declared only: area B of ../shared/gaps.md
package com.tormedex.activity;

import android.app.Activity;

public class Main2Activity extends s8.b {
    public static void launch(Activity activity, int index) {
    }
}
