// declared only: area F of ../shared/gaps.md
package n2;

import android.app.Activity;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;

public class k_2 {
    public static void D(Activity activity, int position, RewardVideoListener listener) {
    }
}
