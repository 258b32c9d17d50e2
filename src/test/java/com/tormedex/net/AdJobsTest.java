/*
 * Tests reward videos and ad videos driven through the page bridge. RewardVideoAd moves forward as
 * the main looper clock advances by STEP_MS per step, so the number of steps decides how far an ad
 * has got. Page callbacks are read as the last URL the web view loaded. Reward claims are checked
 * against the paths the app server records in done.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import adsdk.RewardVideoAd;

/**
 * Reward videos through the ad stand-in, rewards claimed with the app server stand-in.
 */
public class AdJobsTest extends PageTest {

    /**
     * Advances the main looper clock by one STEP_MS and runs the tasks that fall due.
     */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.STEP_MS));
    }

    /**
     * A claim counts when a recorded path ends with "/" + actId, so "sign_task/t3" matches a path
     * ending in /sign_task/t3.
     */
    private boolean claimed(String actId) {
        return server.done.stream().anyMatch(claim -> claim.endsWith("/" + actId));
    }

    @Test
    public void rewardVideoIsClaimedOnceWithTheServer() throws Exception {
        String video = "{\"adPosition\":\"13\",\"actId\":\"a1\",\"actType\":\"task\"}";
        // Before any time passes, the loading dialog is up and a1 is stored as the task id to
        // fail.
        bridge.showRewardVideoAd(video);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("a1", bridge.getFailTaskId());
        step();
        step();
        // Two steps in, the page is told the video showed and the loading dialog is gone.
        assertEquals("javascript:videoShowCallBack('')", loaded());
        assertFalse(loading.isShowing());
        step();
        // Completion is polled with waitFor rather than one idle, and '1' comes with a claim for
        // a1 on the server.
        waitFor(() -> "javascript:videoCompleteCallBack('1')".equals(loaded()));
        assertTrue(claimed("a1"));
        step();
        assertEquals("javascript:onVideoClose('')", loaded());
        // Closing clears the stored fail task id.
        assertEquals("", bridge.getFailTaskId());

        bridge.showRewardVideoAd(video);
        step();
        step();
        step();
        // The same actId played again completes with '0', so the reward is claimed only once.
        waitFor(() -> "javascript:videoCompleteCallBack('0')".equals(loaded()));

        bridge.showRewardVideoAd("{\"adPosition\":\"5\",\"actId\":\"a2\"}");
        // Position 5 gives no playable ad, so the bridge only toasts and plays nothing.
        assertEquals("暂无可播放的视频,请稍后重试！", ShadowToast.getTextOfLatestToast());

        // failNext makes the next load fail with this code; the page is told '0' and the toast
        // ends with the code in brackets.
        RewardVideoAd.failNext("40020", "no fill");
        bridge.showRewardVideoAd("{\"adPosition\":\"13\",\"actId\":\"a3\"}");
        step();
        assertEquals("javascript:videoCompleteCallBack('0')", loaded());
        assertEquals("暂无可播放的视频,请稍后重试！(40020)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adVideoRunsItsCallbacksUnlessTheUserIsAdFree() throws Exception {
        // fun_ad_video counts as supported until the ad_free setting is set.
        assertTrue(bridge.getSupportByKey("fun_ad_video"));
        bridge.showAdVideo("{\"module\":\"store\",\"completeCallback\":\"javascript:done()\",\"closeCallback\":\"javascript:closed()\"}");
        for (int i = 0; i < 4; i++) {
            step();
        }
        assertEquals("javascript:done()", loaded());
        // After four steps the complete callback is loaded. The ad log event with action "4" in
        // its fields reaches the server from a background thread, so it is polled.
        waitFor(() -> server.events.stream().anyMatch(e -> "ad".equals(e.get("id")) && e.get("fields").contains("\"action\":\"4\"")));

        settings().edit().putBoolean("ad_free", true).commit();
        assertFalse(bridge.getSupportByKey("fun_ad_video"));
        // Called from a separate looper thread as a device's WebView does. While the call runs the
        // close callback has not been loaded yet; it appears only once the main looper runs, so
        // the bridge posts it to the main thread.
        fromBridgeThread(() -> {
            bridge.showAdVideo("{\"module\":\"store\",\"completeCallback\":\"javascript:done()\",\"closeCallback\":\"javascript:closed()\"}");
            assertNotEquals("javascript:closed()", loaded());
        });
        assertEquals("javascript:closed()", loaded());
    }

    @Test
    public void awardDialogsAndSignVideos() throws Exception {
        // Types 1, 2 and 4 show an AlertDialog whose positive button carries butWord; clicking it
        // calls closeDialogCallBack.
        for (String type : new String[]{"1", "2", "4"}) {
            bridge.showAdAwardDialog("{\"type\":\"" + type + "\",\"title\":\"签到成功\",\"taskId\":\"t" + type
                    + "\",\"butWord\":\"再领一次\",\"signPopupOper\":{\"title\":\"充30送10\"}}");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("再领一次", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:closeDialogCallBack('')", loaded());
        }

        // Type 3 with an adPosition plays a reward video instead, and its claim goes to the
        // sign_task path.
        bridge.showAdAwardDialog("{\"type\":\"3\",\"taskId\":\"t3\",\"adPosition\":\"19\"}");
        for (int i = 0; i < 3; i++) {
            step();
        }
        waitFor(() -> "javascript:videoCompleteCallBack('1')".equals(loaded()));
        assertTrue(claimed("sign_task/t3"));

        // Without activityId the bridge only toasts; with it the video plays and the claim goes to
        // the sign path.
        bridge.signShowAdVideo("{\"adCode\":\"19\"}");
        assertEquals("id为空", ShadowToast.getTextOfLatestToast());
        bridge.signShowAdVideo("{\"adCode\":\"19\",\"activityId\":\"s9\"}");
        for (int i = 0; i < 3; i++) {
            step();
        }
        waitFor(() -> claimed("sign/s9"));
    }
}
