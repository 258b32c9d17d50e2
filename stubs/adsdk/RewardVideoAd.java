// Stand-in for the reward-video ad SDK: it shows no ad. It plays the requested ad id through the listener on the
// main thread, step by step (load, loaded, show, reward, close), and a test's own call may make the next play fail.
package adsdk;

import android.os.Handler;
import android.os.Looper;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;

public class RewardVideoAd {
    /** milliseconds between two steps of a play */
    public static final long STEP_MS = 100;
    private static String failCode;
    private static String failMessage;

    /** the next play fails with this code and message */
    public static void failNext(String code, String message) {
        failCode = code;
        failMessage = message;
    }

    public static boolean canPlay(String adId) {
        return adId != null && !adId.isEmpty();
    }

    public static void play(final String adId, final RewardVideoListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onLoad(adId));
        if (failCode != null || !canPlay(adId)) {
            final String code = failCode != null ? failCode : "-1";
            final String message = failCode != null ? failMessage : "no ad id";
            failCode = null;
            main.postDelayed(() -> listener.onError(adId, code, message), STEP_MS);
            return;
        }
        main.postDelayed(() -> listener.onLoaded(adId), STEP_MS);
        main.postDelayed(() -> listener.onAdShow(adId), 2 * STEP_MS);
        main.postDelayed(() -> listener.onReward(adId), 3 * STEP_MS);
        main.postDelayed(() -> listener.onAdClose(adId), 4 * STEP_MS);
    }
}
