/*
 * Drives the page's JavaScript bridge by calling its methods directly, then checks each effect
 * through Robolectric shadows: the next started Intent and its extras, view state, WebView reload
 * and back counts, toasts, committed preferences and posted events. Most tests call the bridge on
 * the test thread and read the result at once. The closePage, dialog and bad-JSON cases idle the
 * main looper first, and the install-task case polls the server with waitFor. The statics
 * WebManager.lastDetailTime, WebDialog.shieldBackKey and AppStatusBean.instance are set or reset
 * inside the tests that depend on them.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dianzhong.sdd.R;
import com.tormedex.activity.BookstoreCategoryDirecActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.ReaderActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.PersonOpenVIpActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.bean.AppStatusBean;
import com.tormedex.event.EventMessage;
import com.tormedex.fragment.main.MainSignFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import b1.WebDialog;

/**
 * The page's screen, control and settings jobs, called on the bridge of the real web page screen as the page does.
 */
public class ScreenJobsTest extends PageTest {
    @Test
    public void opensBooksSearchTabsLinksAndLogin() {
        // With mode 2 the book opens in BookDetailActivity, and the same call without mode goes to
        // ReaderActivity; both pass bookId as a String extra.
        bridge.openBook("{\"bookId\":\"11\",\"mode\":2}");
        assertEquals("11", next(BookDetailActivity.class).getStringExtra("bookId"));
        bridge.openBook("{\"bookId\":\"12\"}");
        assertEquals("12", next(ReaderActivity.class).getStringExtra("bookId"));

        bridge.openSearch("{\"keyword\":\"剑来\"}");
        assertEquals("剑来", next(SearchActivity.class).getStringExtra("keyword"));
        // An empty JSON object still opens SearchActivity, but with no keyword extra at all rather
        // than an empty one.
        bridge.openSearch("{}");
        assertFalse(next(SearchActivity.class).hasExtra("keyword"));

        // lastDetailTime is a static shared by every WebManager, so it is set to 0 before each
        // toMainTab call and each call starts from the same stored time.
        WebManager.lastDetailTime = 0;
        // tabName sign gives Main2Activity index 1, the index the sign-tab test below launches
        // with, while shelf starts no activity at all.
        bridge.toMainTab("{\"tabName\":\"sign\"}");
        assertEquals(1, next(Main2Activity.class).getIntExtra("index", -1));
        WebManager.lastDetailTime = 0;
        bridge.toMainTab("{\"tabName\":\"shelf\"}");
        assertNull(shadowOf(page).getNextStartedActivity());

        // A deep link names no activity class, so it is read as the raw next started intent and
        // checked by its ACTION_VIEW action and data string.
        bridge.deepLink("{\"url\":\"sdd://book?id=3\"}");
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("sdd://book?id=3", link.getDataString());

        // An empty argument is enough for toLogin, and it always asks for a forced login through
        // is_force_login true.
        bridge.toLogin("");
        assertTrue(next(LoginActivity.class).getBooleanExtra("is_force_login", false));
    }

    @Test
    public void bookStoreClickOpensItsScreens() throws Exception {
        // With type 1 the first argument is the book id: an empty last argument opens
        // BookDetailActivity, and openBook opens ReaderActivity instead.
        click("21", "1", "", "");
        assertEquals("21", next(BookDetailActivity.class).getStringExtra("bookId"));
        click("22", "1", "", "openBook");
        assertEquals("22", next(ReaderActivity.class).getStringExtra("bookId"));

        // Type 3 passes the first, third and fourth arguments on to the category list as
        // bookTypeId, title and listType, all as strings.
        click("5", "3", "玄幻", "2");
        Intent category = next(BookstoreCategoryDirecActivity.class);
        assertEquals("5", category.getStringExtra("bookTypeId"));
        assertEquals("玄幻", category.getStringExtra("title"));
        assertEquals("2", category.getStringExtra("listType"));

        // Type 4 reads url from the JSON in the last argument and opens it in CenterDetailActivity
        // with paramAppend true.
        click("", "4", "", "{\"url\":\"http://127.0.0.1:8866/a.html\"}");
        Intent web = next(CenterDetailActivity.class);
        assertEquals("http://127.0.0.1:8866/a.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("paramAppend", false));

        // Type 31 opens the VIP screen on the tab from the JSON; once vip_need_login is committed
        // as true, the same click goes to LoginActivity instead.
        click("", "31", "", "{\"tab\":2}");
        assertEquals(2, next(PersonOpenVIpActivity.class).getIntExtra("tab", 0));
        settings().edit().putBoolean("vip_need_login", true).commit();
        click("", "31", "", "{\"tab\":2}");
        next(LoginActivity.class);

        // Type 34 hands the third and fourth arguments to CommonTwoLevelActivity as title and id.
        click("", "34", "排行", "c9");
        Intent twoLevel = next(CommonTwoLevelActivity.class);
        assertEquals("排行", twoLevel.getStringExtra("title"));
        assertEquals("c9", twoLevel.getStringExtra("id"));

        // Type 17 with 3 starts Main2Activity, posts an event with code 30025 whose bundle names
        // the personal tab, and finishes this page. The last event is read because earlier clicks
        // in this test may have posted others.
        click("", "17", "", "3");
        next(Main2Activity.class);
        EventMessage tab = events.get(events.size() - 1);
        assertEquals(30025, tab.requestCode);
        assertEquals("personal", tab.bundle.getString("event_bookstore_type"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageControlsItsScreen() throws Exception {
        // Before any bridge call, the page's WebView already refuses mixed content, meaning http
        // loads inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // refresh reloads the WebView exactly once, and the reload count starts at zero for this
        // page.
        bridge.refresh("");
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        TextView rightTitle = page.findViewById(R.id.tv_right_title);
        // showRightTitle takes either a title and a type as two strings or one JSON object with
        // title and type. Both forms set the text and make the view visible; it stays GONE until
        // then, as the last test shows.
        bridge.showRightTitle("规则", "1");
        assertEquals("规则", rightTitle.getText().toString());
        assertEquals(View.VISIBLE, rightTitle.getVisibility());
        bridge.showRightTitle("{\"title\":\"记录\",\"type\":2}");
        assertEquals("记录", rightTitle.getText().toString());

        // Type 37 with false in the third argument puts a long-click listener on the WebView, and
        // true removes it again.
        click("", "37", "false", "");
        assertNotNull(shadowOf(webView).getOnLongClickListener());
        click("", "37", "true", "");
        assertNull(shadowOf(webView).getOnLongClickListener());

        // The down point comes from the first touch and the up point from the second. returnClick
        // gives them back as strings of floats, so x 10 becomes "10.0" and y 40 becomes "40.0".
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
        JSONObject touch = new JSONObject(bridge.returnClick());
        assertEquals("10.0", touch.getString("downx"));
        assertEquals("40.0", touch.getString("upy"));

        // While the WebView can go back, Back steps it back once and keeps the page. After
        // setBackFinishPage(1), Back finishes the page even though canGoBack is still true.
        shadowOf(webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        bridge.setBackFinishPage(1);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closePageGoesBackOutOfTheScreen() {
        // Its effect is checked only after the main looper is idled, which runs anything the call
        // posted to the main thread.
        bridge.closePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void dialogPageShowsWhenThePageSaysSo() {
        // The dialog holds its own WebView as the first child of android.R.id.content. That
        // WebView's bridge is registered under the same name bookSotre as the page's.
        WebDialog dialog = new WebDialog(page, true);
        // load takes the URL plus four more strings, and only the URL is checked, as the WebView's
        // last loaded URL.
        dialog.load("http://127.0.0.1:8866/done.html", "", "", "10", "H5充值");
        WebView dialogWeb = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        WebManager dialogBridge = (WebManager) shadowOf(dialogWeb).getJavascriptInterface("bookSotre");
        assertEquals("http://127.0.0.1:8866/done.html", shadowOf(dialogWeb).getLastLoadedUrl());

        // canShow with isShow "1" shows the dialog once the looper runs. With isShield true, Back
        // does nothing, so the dialog stays up.
        dialogBridge.canShow("{\"isShow\":\"1\",\"isShield\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // setDialogCancelable and dismissDialog take effect without idling the looper.
        dialogBridge.setDialogCancelable("{\"cancel\":true}");
        assertTrue(shadowOf(dialog).isCancelable());
        dialogBridge.dismissDialog("");
        assertFalse(dialog.isShowing());
        // shieldBackKey is a static of WebDialog, so it is put back to false here and does not
        // carry over into other tests.
        WebDialog.shieldBackKey = false;
    }

    @Test
    public void signTabShowsTitleRefreshesAndChecksItsInstallTask() throws Exception {
        // Launches Main2Activity on index 1 and finds the fragment by the tag sign in the platform
        // FragmentManager; its WebView has loaded a URL ending in sign.html.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("index", 1);
        ActivityController<Main2Activity> launcher = Robolectric.buildActivity(Main2Activity.class, intent).setup();
        MainSignFragment sign = (MainSignFragment) launcher.get().getFragmentManager().findFragmentByTag("sign");
        WebView signWeb = sign.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(signWeb).getLastLoadedUrl().endsWith("sign.html"));
        WebManager signBridge = (WebManager) shadowOf(signWeb).getJavascriptInterface("bookSotre");

        // The sign fragment has its own tv_right_title, and the sign bridge's showRightTitle
        // writes to that view, not to a page's.
        signBridge.showRightTitle("规则", "1");
        assertEquals("规则", ((TextView) sign.getView().findViewById(R.id.tv_right_title)).getText().toString());

        // After openNotify, one pause and resume reloads the sign page once, and refresh then
        // brings the count to 2.
        signBridge.openNotify();
        assertNotNull(shadowOf(launcher.get()).getNextStartedActivity());
        launcher.pause().resume();
        assertEquals(1, shadowOf(signWeb).getReloadInvocations());
        signBridge.refresh("");
        assertEquals(2, shadowOf(signWeb).getReloadInvocations());

        // Type 27 gets an APK URL on the test server, a package name and a task id. It first
        // starts an activity, which is polled for. Once com.reader.tool is installed in the shadow
        // PackageManager, the next resume reports the task, and the server records it as
        // uid/7/t_read, where 7 is the report type.
        WebManager.lastDetailTime = 0;
        signBridge.bookStoreClick("", "27", "", "{\"url\":\"http://127.0.0.1:" + server.port()
                + "/files/game.apk\",\"pname\":\"com.reader.tool\",\"tid\":\"t_read\",\"filesize\":\"277\"}");
        waitFor(() -> shadowOf(launcher.get()).peekNextStartedActivity() != null);
        PackageInfo tool = new PackageInfo();
        tool.packageName = "com.reader.tool";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tool);
        launcher.pause().resume();
        waitFor(() -> server.done.stream().anyMatch(task -> task.endsWith("/7/t_read")));
    }

    @Test
    public void pageReadsAndKeepsSettings() throws Exception {
        // The returned JSON carries at least the app's package and os "Android".
        JSONObject params = new JSONObject(bridge.requestWebParams());
        assertEquals("com.dianzhong.sdd", params.getString("pack"));
        assertEquals("Android", params.getString("os"));

        // isHasLogin and getTodayReadTime read the same preferences that settings() edits.
        // commit() writes synchronously, so the reads right after it see is_login true and 95.
        assertFalse(bridge.isHasLogin(""));
        settings().edit().putBoolean("is_login", true).putLong("today_read_time", 95L).commit();
        assertTrue(bridge.isHasLogin(""));
        assertEquals(95L, bridge.getTodayReadTime());

        // setPh takes the number as a string and stores it as the int 3 under ph.
        bridge.setPh("3");
        assertEquals(3, settings().getInt("ph", 0));
        bridge.agreeUseProtocol("");
        assertTrue(settings().getBoolean("agree_protocol", false));
        bridge.setFailTaskId("t7");
        assertEquals("t7", bridge.getFailTaskId());

        bridge.toastAlone("{\"msg\":\"已领取\"}");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());

        // Builds an smsto: intent for the number and carries the body in the sms_body extra.
        bridge.sendSmsWithBody("{\"number\":\"10086\",\"body\":\"CXLL\"}");
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("CXLL", sms.getStringExtra("sms_body"));

        // refreshMainShelf posts one event with code 410031 and type MainShelfFragment.
        // events.get(0) relies on no earlier event in this test.
        bridge.refreshMainShelf();
        assertEquals(410031, events.get(0).requestCode);
        assertEquals("MainShelfFragment", events.get(0).type);

        // Type 16 needs AppStatusBean.instance and its signRedDot set beforehand. The click sets
        // isSign to 1, stores today's date as yyyyMMdd under sign_day, and posts the second event,
        // code 410020.
        AppStatusBean.instance = new AppStatusBean();
        AppStatusBean.instance.signRedDot = new AppStatusBean.SignStatus();
        click("", "16", "", "");
        assertEquals(1, AppStatusBean.instance.signRedDot.isSign);
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), settings().getString("sign_day", ""));
        assertEquals(410020, events.get(1).requestCode);

        // Type 100 writes the HTML from the last argument into one .html file in the app's files
        // directory and toasts 保存成功.
        click("", "100", "", "<html>书</html>");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = page.getFilesDir().listFiles((dir, name) -> name.endsWith(".html"));
        assertEquals(1, saved.length);
    }

    @Test
    public void textThatIsNotJsonDoesNothing() {
        // Each method drops input that fails JSON parsing: no toast, no activity, and the right
        // title stays GONE even after the main looper runs.
        bridge.toastAlone("not json");
        bridge.openBook("");
        bridge.showRightTitle("{oops");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(View.GONE, page.findViewById(R.id.tv_right_title).getVisibility());
    }
}
