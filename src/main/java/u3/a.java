// declared only: area E of ../shared/gaps.md
package u3;

import android.app.Activity;

import com.tormedex.recharge.RechargeObserver;

import java.util.HashMap;

public class a {
    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    public void a(Activity activity, HashMap<String, String> params, int action, RechargeObserver observer) {
    }
}
