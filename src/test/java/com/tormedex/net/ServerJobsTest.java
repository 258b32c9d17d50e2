/*
 * Calls the bridge methods that talk to the local AppServer and waits with waitFor for their
 * asynchronous outcome. That outcome is a javascript: URL loaded back into the page (read through
 * loaded()), a toast, a row in ShelfDatabase, a started activity or an entry in the server's maps.
 * The server's users, codes and done collections are synchronized, so the test thread can read
 * them while server threads write. Book ids, names and chapters checked here are the ones the
 * server answers with from its books.txt.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.Button;

import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.ConsumeBookSumActivity;
import com.tormedex.activity.person.PersonAccountActivity;
import com.tormedex.activity.person.RechargeRecordActivity;
import com.tormedex.activity.comment.BookCommentPersonCenterActivity;
import com.tormedex.database.bean.BookInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import n2.ShelfDatabase;

/**
 * The page's jobs that go through the app server stand-in.
 */
public class ServerJobsTest extends PageTest {

    @Test
    public void addsBooksToTheShelfWithTheirChapters() throws Exception {
        // Two known ids with isNeedCallback 1 make the page load addShelfCallback(true). Each book
        // is stored with isAddBook 2 and its chapters, in an order where 1001_3 follows 1001_2.
        bridge.addLotBooksToShelf("{\"bookIds\":[\"1001\",\"1002\"],\"isNeedCallback\":1}");
        waitFor(() -> "javascript:window.addShelfCallback(true)".equals(loaded()));
        BookInfo first = ShelfDatabase.getBook(page, "1001");
        assertEquals(2, first.isAddBook);
        // readerFrom is kept as JSON text, and its content_name here is 青云志.
        assertEquals("青云志", new JSONObject(first.readerFrom).getString("content_name"));
        assertEquals("海上灯塔", ShelfDatabase.getBook(page, "1002").bookname);
        assertEquals("第二章 来信", ShelfDatabase.getChapter(page, "1002", "1002_2").catelogname);
        assertEquals("1001_3",
                ShelfDatabase.nextChapter(page, ShelfDatabase.getChapter(page, "1001", "1001_2")).catelogid);

        // For an id the server does not know, book/list finds no book and answers 404, and the
        // callback gets false.
        bridge.addLotBooksToShelf("{\"bookIds\":[\"9999\"],\"isNeedCallback\":1}");
        waitFor(() -> "javascript:window.addShelfCallback(false)".equals(loaded()));

        // Type 36 adds one book by id and toasts its name inside 《》.
        click("", "36", "", "{\"bookId\":\"1002\"}");
        waitFor(() -> "《海上灯塔》已加入书架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checksInstalledPackagesOfATask() throws Exception {
        // Only the installed package's task appears in installResult, with its award 50, and the
        // server records it as a done type 7 task. The task of the package that is not installed
        // is left out entirely.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game.demo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

        bridge.checkInstall("[{\"pname\":\"com.game.demo\",\"tid\":\"t_game\"},{\"pname\":\"com.not.there\",\"tid\":\"t_read\"}]");
        waitFor(() -> loaded() != null && loaded().startsWith("javascript:installResult("));
        assertTrue(loaded().contains("t_game") && loaded().contains("50"));
        assertFalse(loaded().contains("t_read"));
        assertTrue(server.done.stream().anyMatch(task -> task.endsWith("/7/t_game")));

        // An empty argument still answers, with installResult('').
        bridge.checkInstall("");
        waitFor(() -> "javascript:installResult('')".equals(loaded()));
    }

    @Test
    public void readRewardPutsTheBookOnTheShelfOnce() throws Exception {
        // 1001 is already stored, so the reward only sets isAddBook to 2, loads
        // contractSuccessCallback('') and toasts the msg from the JSON.
        BookInfo known = new BookInfo();
        known.bookid = "1001";
        ShelfDatabase.saveBook(page, known);
        bridge.exitReadAccessBook("{\"bookId\":\"1001\",\"id\":\"r1\",\"msg\":\"奖励已到账\"}");
        waitFor(() -> "javascript:contractSuccessCallback('')".equals(loaded()));
        assertEquals(2, ShelfDatabase.getBook(page, "1001").isAddBook);
        assertEquals("奖励已到账", ShadowToast.getTextOfLatestToast());

        // 1002 is not stored yet, so it is fetched from the server and saved with its name, its
        // chapters and isAddBook 2.
        bridge.exitReadAccessBook("{\"bookId\":\"1002\",\"id\":\"r2\"}");
        waitFor(() -> ShelfDatabase.getBook(page, "1002") != null
                && ShelfDatabase.getBook(page, "1002").isAddBook == 2);
        assertEquals("海上灯塔", ShelfDatabase.getBook(page, "1002").bookname);
        assertNotNull(ShelfDatabase.getChapter(page, "1002", "1002_1"));

        // The server keeps each uid/11/id pair once. The same reward id r2 a second time therefore
        // gets status 1, and the page toasts 领取失败.
        bridge.exitReadAccessBook("{\"bookId\":\"1002\",\"id\":\"r2\"}");
        waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindsThePhoneWithTheCodeTheServerSent() throws Exception {
        // 123 is refused with 手机号格式不正确. The spaced number is stored in the server's codes as
        // 13800138000, so the spaces are gone by the time the request reaches the server, which
        // keys codes by the phone exactly as sent.
        bridge.requestSmsCheckCode("{\"phoneNum\":\"123\"}");
        waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        bridge.requestSmsCheckCode("{\"phoneNum\":\"138 0013 8000\"}");
        waitFor(() -> server.codes.containsKey("13800138000"));
        // A wrong code fails with 验证码错误. The right code is then read straight from the server's
        // map; on success the server drops that code, the page loads bindingTelCallback('') and
        // the user counts as logged in.
        bridge.bindLoginPhone("{\"phoneNum\":\"138 0013 8000\",\"veriCode\":\"000000x\"}");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        bridge.bindLoginPhone("{\"phoneNum\":\"13800138000\",\"veriCode\":\"" + server.codes.get("13800138000") + "\"}");
        waitFor(() -> "javascript:bindingTelCallback('')".equals(loaded()));
        assertTrue(bridge.isHasLogin(""));
    }

    @Test
    public void personalScreensOpenAfterTheUserIsRegistered() throws Exception {
        // With no stored user_id, the server registers a user first; the first registration gets
        // u10001, from 10001 plus zero existing users. The id is stored in user_id and
        // PersonAccountActivity opens. The other four screens reuse that id, so the server ends
        // with one user.
        bridge.openPersonAccount("");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        next(PersonAccountActivity.class);
        String userId = settings().getString("user_id", "");
        assertTrue(server.users.containsKey(userId));

        bridge.openRechargeRecord("");
        next(RechargeRecordActivity.class);
        bridge.openCloudBookShelf("");
        next(CloudBookShelfActivity.class);
        bridge.openConsumeBookSum("");
        next(ConsumeBookSumActivity.class);
        bridge.openBookCommentPersonCenter("");
        next(BookCommentPersonCenterActivity.class);
        assertEquals(1, server.users.size());

        // With user_id removed and the server stopped, registration fails, so only the toast
        // 注册失败，请重试 appears and no screen opens.
        settings().edit().remove("user_id").commit();
        server.stop();
        bridge.openPersonAccount("");
        waitFor(() -> "注册失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void activityJsonFreeUserAndBirthday() throws Exception {
        // The answer is URL-encoded JSON. With sign "1", pri holds a 32-character key_sign and pub
        // holds the package. Before login, {} gives an empty string.
        JSONObject signed = new JSONObject(URLDecoder.decode(bridge.getH5ActivityJSON("{\"sign\":\"1\"}"), "UTF-8"));
        assertEquals(32, signed.getJSONObject("pri").getString("key_sign").length());
        assertEquals("com.dianzhong.sdd", signed.getJSONObject("pub").getString("pack"));
        assertEquals("", bridge.getH5ActivityJSON("{}"));

        // Once logged in, pri carries the registered uId, maxAward 50 (the largest task award the
        // register call returns) and shareSupport "1". The server calls a user with no phone free,
        // so after requestIsFreeUser stores free_user, shareSupport becomes "2".
        settings().edit().putBoolean("is_login", true).commit();
        JSONObject user = new JSONObject(URLDecoder.decode(bridge.getH5ActivityJSON("{}"), "UTF-8")).getJSONObject("pri");
        String userId = user.getString("uId");
        assertTrue(server.users.containsKey(userId));
        assertEquals("50", user.getString("maxAward"));
        assertEquals("1", user.getString("shareSupport"));
        bridge.requestIsFreeUser("");
        waitFor(() -> settings().getBoolean("free_user", false));
        user = new JSONObject(URLDecoder.decode(bridge.getH5ActivityJSON("{}"), "UTF-8")).getJSONObject("pri");
        assertEquals("2", user.getString("shareSupport"));

        // uploadUserBirthday opens a dialog. Its confirm button sends the birthday, which the
        // server stores under the same user id.
        bridge.uploadUserBirthday();
        ((Button) ShadowDialog.getLatestDialog().findViewById(com.dianzhong.sdd.R.id.btn_confirm)).performClick();
        waitFor(() -> server.users.get(userId).containsKey("birthday"));
    }
}
