package n2;

import android.app.Activity;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;

import adsdk.RewardVideoAd;

/**
 * 播放广告位的激励视频
 */
public class k_2 {
    public static void D(Activity activity, int position, RewardVideoListener listener) {
        RewardVideoAd.play(y.a.a().adId(position), listener);
    }
}
