/*
 * Maps reward video positions to ad ids read from a string-array resource, and answers whether a
 * position has an id and whether the ad SDK can play it.
 */
package y;

import com.dianzhong.sdd.R;

import adsdk.RewardVideoAd;
import l0.d_2;

/**
 * 激励视频广告位（资源 reward_video_ad_ids）
 */
public class RewardAdPositions {
    private static final RewardAdPositions INSTANCE = new RewardAdPositions();

    public static RewardAdPositions getInstance() {
        return INSTANCE;
    }

    /** 位置对应的广告id，没有时为 "" */
    public String adId(int position) {
        for (String item : d_2.context().getResources().getStringArray(R.array.reward_video_ad_ids)) {
            // Entries look like "position:id"; for position 13 the entry "13:abc" gives "abc", and
            // the colon keeps position 1 from matching it. The first match wins, and the array is
            // read again on every call.
            if (item.startsWith(position + ":")) {
                return item.substring(item.indexOf(':') + 1);
            }
        }
        return "";
    }

    public boolean isSupportAdByPosition(int position) {
        return !adId(position).isEmpty();
    }

    /** 配置了广告id且广告 SDK 能播放 */
    public boolean isAdAvailableByPosition(int position) {
        return RewardVideoAd.canPlay(adId(position));
    }
}
