/*
 * Covers sharing, mini programs, APK download and install tasks. Sends are read from WeChat.SENT,
 * one map of strings per send, and files come from the local AppServer under /files/. SENT is
 * cleared before each test, so sent(n) counts sends from the start of that test and returns the
 * n-th.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.dianzhong.sdd.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import n2.Downloads;
import wechat.WeChat;

/**
 * Shares and mini programs through the WeChat stand-in; downloads and install tasks from the app server stand-in.
 */
public class ShareJobsTest extends PageTest {
    /**
     * Base URL of the server's files folder, built before each test from the port the server
     * actually listens on.
     */
    private String files;

    @Before
    public void files() {
        files = "http://127.0.0.1:" + server.port() + "/files/";
        WeChat.SENT.clear();
    }

    private Map<String, String> sent(int count) throws InterruptedException {
        // Waits until exactly count sends are recorded and returns the latest one, at index count
        // - 1.
        waitFor(() -> WeChat.SENT.size() == count);
        return WeChat.SENT.get(count - 1);
    }

    @Test
    public void sharePanelSharesTheLinkThePageGave() throws Exception {
        View panel = page.findViewById(R.id.share_panel);
        // Without a url the panel stays hidden.
        bridge.showShare("{\"title\":\"好书\"}");
        assertEquals(View.GONE, panel.getVisibility());

        // Called from the bridge thread with a url, showShare shows the panel with no toast. The
        // moments button sends with scene timeline, the image recorded as 48x64, and then hides
        // the panel.
        fromBridgeThread(() -> bridge.showShare("{\"url\":\"http://127.0.0.1/b/1001\",\"title\":\"好书\",\"des\":\"一起读\",\"img\":\"" + files + "cover.png\"}"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());
        page.findViewById(R.id.share_moments).performClick();
        Map<String, String> link = sent(1);
        assertEquals("http://127.0.0.1/b/1001", link.get("url"));
        assertEquals("timeline", link.get("scene"));
        assertEquals("48x64", link.get("image"));
        assertEquals(View.GONE, panel.getVisibility());

        // The same showShare is also exposed under the interface name JSObj and is called here by
        // reflection on its runtime class; the friend button then sends with scene session.
        Object jsObj = shadowOf(webView).getJavascriptInterface("JSObj");
        Method showShare = jsObj.getClass().getMethod("showShare", String.class);
        showShare.setAccessible(true);
        showShare.invoke(jsObj, "{\"url\":\"http://127.0.0.1/b/1002\",\"title\":\"新书\"}");
        page.findViewById(R.id.share_friend).performClick();
        assertEquals("session", sent(2).get("scene"));
        // Called on the test thread, showShare with a url shows the panel at once, and hideShare
        // from the bridge thread hides it.
        bridge.showShare("{\"url\":\"http://127.0.0.1/b/1\"}");
        assertEquals(View.VISIBLE, panel.getVisibility());
        fromBridgeThread(bridge::hideShare);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void bookStoreClickShares() throws Exception {
        // Type 12 shares the bigImg picture alone, so kind is image.
        click("1", "12", "", "{\"bigImg\":\"" + files + "cover.png\"}");
        Map<String, String> image = sent(1);
        assertEquals("image", image.get("kind"));
        assertEquals("48x64", image.get("image"));

        // Type 13 sends to session and type 14 to timeline. share_type becomes page.awardType, and
        // the first argument of 14 becomes page.awardId.
        click("1", "13", "", "{\"url\":\"http://127.0.0.1/a\",\"title\":\"邀请\",\"img\":\"" + files + "cover.png\",\"share_type\":5}");
        assertEquals("session", sent(2).get("scene"));
        assertEquals(5, page.awardType);
        click("2", "14", "", "{\"url\":\"http://127.0.0.1/b\",\"title\":\"邀请\",\"img\":\"" + files + "cover.png\"}");
        assertEquals("timeline", sent(3).get("scene"));
        assertEquals("2", page.awardId);
        // Type 15 shares the given url and takes share_type as awardType too.
        click("", "15", "签到", "{\"url\":\"http://127.0.0.1/c\",\"title\":\"签到\",\"share_type\":7}");
        assertEquals("http://127.0.0.1/c", sent(4).get("url"));
        assertEquals(7, page.awardType);
        // Type 10 splits the third argument on underscores and sends its second part, 简介, as the
        // text.
        click("2", "10", "书名_简介_x", "http://127.0.0.1/d");
        assertEquals("简介", sent(5).get("text"));

        // Without bigImg, type 12 sends nothing (the next send counted is the sixth) and toasts
        // the parameter error.
        click("1", "12", "", "{}");
        assertEquals("操作失败，原因：调用参数不正确", ShadowToast.getTextOfLatestToast());

        // miniType from the path becomes type, and appUserId in the path is replaced by the stored
        // user_id, so "old" no longer appears.
        bridge.openMiniProgram("{\"miniName\":\"gh_1\",\"miniPath\":\"pages/a?miniType=2&appUserId=old\"}");
        Map<String, String> mini = sent(6);
        assertEquals("2", mini.get("type"));
        assertTrue(mini.get("path").contains("appUserId=" + settings().getString("user_id", "")));
        assertFalse(mini.get("path").contains("old"));
    }

    @Test
    public void downloadsTheApkAndOpensItsInstall() throws Exception {
        // An empty url is ignored. A filesize of 999 with checkSize true makes the downloaded file
        // fail the size check, so the file is deleted and no install screen opens.
        bridge.downloadAPK("{\"url\":\"\"}");
        bridge.downloadAPK("{\"url\":\"" + files + "game.apk\",\"filesize\":\"999\",\"checkSize\":true}");
        waitFor(() -> "安装包大小不符，已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Downloads.dir() + "game.apk").exists());
        assertNull(shadowOf(page).getNextStartedActivity());

        // The expected size is read from the served file itself, so the check passes. The install
        // intent then opens the file as the content URI for the authority followed by the absolute
        // download path.
        long size = new File("stubs/appserver/files/game.apk").length();
        bridge.downloadAPK("{\"url\":\"" + files + "game.apk\",\"filesize\":\"" + size + "\",\"checkSize\":true}");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.dianzhong.sdd.fileprovider" + Downloads.dir() + "game.apk",
                install.getDataString());
        assertEquals(size, new File(Downloads.dir() + "game.apk").length());

        // With the server stopped, the same URL opens the file already downloaded, at once and
        // with the same URI.
        server.stop();
        bridge.downloadAPK("{\"url\":\"" + files + "game.apk\"}");
        assertEquals(install.getDataString(), shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void installTaskIsCheckedWhenThePageComesBack() throws Exception {
        String task = "{\"url\":\"" + files + "game.apk\",\"pname\":\"com.game.demo\",\"tid\":\"t_game\"}";
        // Type 27 downloads the APK and opens the installer. After the package is installed,
        // pausing and resuming the page checks the task and loads javascript that names t_game.
        click("", "27", "", task);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(page).getNextStartedActivity().getType());

        PackageInfo game = new PackageInfo();
        game.packageName = "com.game.demo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        controller.pause().resume();
        waitFor(() -> loaded() != null && loaded().contains("t_game"));

        // For a package already installed, a type 27 click without url reports the new task id
        // t_read with no download and no resume.
        click("", "27", "", "{\"pname\":\"com.game.demo\",\"tid\":\"t_read\"}");
        waitFor(() -> loaded().contains("t_read"));
    }
}
