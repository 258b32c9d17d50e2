/*
 * Opens the messaging app with a draft addressed to number through an smsto: URI, with body filled
 * in as the sms_body extra.
 */
package n2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 发短信
 */
public class Sms {
    public static void send(Activity activity, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        activity.startActivity(intent);
    }
}
