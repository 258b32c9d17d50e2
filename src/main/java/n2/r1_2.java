// declared only: area C of ../shared/gaps.md
package n2;

import android.app.Activity;

import com.tormedex.pay.Listener;

public class r1_2 {
    private static final r1_2 INSTANCE = new r1_2();

    public static r1_2 c() {
        return INSTANCE;
    }

    public void d(Activity activity, Listener listener) {
    }
}
