/*
 * launch forwards the channel type, channel id and title to the screen as extras.
 */
package com.tormedex.activity.store;

import android.app.Activity;

public class CommonStorePageActivity extends s8.BaseActivity {
    public static void launch(Activity activity, String channelType, String channelId, String title) {
        open(activity, CommonStorePageActivity.class, "channelType", channelType, "channelId", channelId, "title", title);
    }
}
