/*
 * Reward video is on unless settings mark the user ad-free.
 */
package a0;

/**
 * 激励视频开关：免广告用户关闭
 */
public class RewardVideoSwitch {
    public static boolean isEnabled() {
        return !n2.AppSettings.getInstance().isAdFreeUser();
    }
}
