/*
 * Plays a rewarded video by turning the ad position into an ad id and handing that id, with the
 * listener, to RewardVideoAd.
 */
package n2;

import android.app.Activity;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;

import adsdk.RewardVideoAd;

/**
 * 播放广告位的激励视频
 */
public class RewardVideo {
    public static void play(Activity activity, int position, RewardVideoListener listener) {
        RewardVideoAd.play(y.RewardAdPositions.getInstance().adId(position), listener);
    }
}
