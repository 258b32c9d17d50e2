/*
 * Tests recharge, VIP, chapter-order and recharge-page jobs through the page bridge against
 * PayService, which leaves payments unpaid unless a test calls setPaid(true); the After method
 * resets it. Results are read from the callbacks loaded into the web view, from toasts, from
 * settings, from the shelf database and from the EventMessage posts PageTest collects.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dianzhong.sdd.R;
import com.dzrecharge.constant.RechargeAction;
import com.tormedex.event.EventMessage;
import com.tormedex.recharge.ui.RechargeListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import b1.WebDialog;
import n2.ShelfDatabase;
import payment.PayService;

/**
 * Recharge and pay jobs through the payment stand-in, unpaid unless the test says the user paid.
 */
public class RechargeJobsTest extends PageTest {

    @After
    public void unpaid() {
        // Runs after each test so that a paid state does not carry into the next one.
        PayService.setPaid(false);
    }

    private JSONObject callback() throws Exception {
        String url = loaded();
        // Takes the JSON between the first '(' and the last ')', so
        // javascript:window.callbackAfterRecharge({"isSuccess":0}) gives {"isSuccess":0}.
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    private boolean posted(int code) {
        // True when some EventMessage posted during the test carried this request code.
        return events.stream().anyMatch(e -> e.requestCode == code);
    }

    private WebManager bridgeOf(WebView web) {
        return (WebManager) shadowOf(web).getJavascriptInterface("bookSotre");
    }

    @Test
    public void amountRechargeCallsThePageBack() throws Exception {
        // lastDetailTime is cleared before each toAmountRecharge; an empty argument shows no
        // dialog at all.
        WebManager.lastDetailTime = 0;
        bridge.toAmountRecharge("");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        WebManager.lastDetailTime = 0;
        bridge.toAmountRecharge("{\"needCallBack\":1,\"id\":\"p30\",\"type\":\"1\",\"amount\":\"30\"}");
        // Unpaid, the page is called back with isSuccess 0 and the message 支付未完成, and the dialog
        // shown in the meantime is closed.
        waitFor(() -> loaded() != null && loaded().startsWith("javascript:window.callbackAfterRecharge("));
        assertEquals(0, callback().getInt("isSuccess"));
        assertEquals("支付未完成", callback().getString("msg"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        PayService.setPaid(true);
        WebManager.lastDetailTime = 0;
        // Paid with a coupon for an amount of 30, the callback reports 3000 and 300, both request
        // codes are posted and has_recharged is stored.
        bridge.toAmountRecharge("{\"needCallBack\":1,\"id\":\"p30\",\"amount\":\"30\",\"couponId\":\"c1\"}");
        waitFor(() -> loaded().contains("\"isSuccess\":1"));
        assertEquals("3000", callback().getString("rechargeKdNum"));
        assertEquals("300", callback().getString("rechargeVouchersNum"));
        assertTrue(posted(10017) && posted(81111121));
        assertTrue(settings().getBoolean("has_recharged", false));

        WebManager.lastDetailTime = 0;
        // Without needCallBack but with pre_order_id, a WebDialog opens on the recharge complete
        // page; the private dialogWebView field is read by reflection and polled until it is set.
        bridge.toAmountRecharge("{\"id\":\"p6\",\"amount\":\"6\",\"pre_order_id\":\"po1\"}");
        Field field = WebManager.class.getDeclaredField("dialogWebView");
        field.setAccessible(true);
        waitFor(() -> {
            try {
                return field.get(bridge) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        WebDialog completePage = (WebDialog) field.get(bridge);
        WebView completeWeb = (WebView) ((android.view.ViewGroup) completePage.findViewById(android.R.id.content)).getChildAt(0);
        // The complete page URL carries an order number starting with DZ and fontStatus=2; the
        // dialog shows once that page's own bridge calls canShow with isShow 1.
        assertTrue(shadowOf(completeWeb).getLastLoadedUrl().matches(".*/recharge/complete.html\\?orderNum=DZ.*&fontStatus=2"));
        bridgeOf(completeWeb).canShow("{\"isShow\":\"1\"}");
        assertTrue(completePage.isShowing());
    }

    @Test
    public void vipRechargeStoresTheVipOnlyWhenPaid() throws Exception {
        String vip = "{\"id\":\"v1\",\"type\":\"3\",\"money_name\":\"15元\",\"amount\":\"15\"}";
        // Unpaid, opening VIP toasts 支付未完成 and stores no vip_type.
        bridge.toOpenVip(vip);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings().contains("vip_type"));

        PayService.setPaid(true);
        // Paid, the super VIP route stores super_vip and has_recharged.
        bridge.toOpenSuperVip(vip);
        waitFor(() -> "超级VIP开通成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("super_vip", settings().getString("vip_type", ""));
        assertTrue(settings().getBoolean("has_recharged", false));
    }

    @Test
    public void lotOrderBuysAndFetchesTheChapters() throws Exception {
        // Adding the book loads its chapter list; the wait ends once chapter 1001_3 is in the
        // database.
        bridge.addLotBooksToShelf("{\"bookIds\":[\"1001\"]}");
        waitFor(() -> ShelfDatabase.getChapter(page, "1001", "1001_3") != null);
        String order = "{\"book_id\":\"1001\",\"chapter_id\":\"1001_2\",\"after_num\":\"2\",\"total_price\":\"40\"}";
        bridge.toLotOrderPay(order);
        // Unpaid, the lot order is refused with a toast and chapter 1001_2 stays unpaid with ispay
        // 0.
        waitFor(() -> "已充值金额不足支付需订购章节".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ShelfDatabase.getChapter(page, "1001", "1001_2").ispay);

        PayService.setPaid(true);
        // Paid, the order starting at 1001_2 with after_num 2 marks 1001_2 paid and stores
        // 1001_3's text in a file, while 1001_1 before it stays unpaid.
        bridge.toLotOrderPay(order);
        waitFor(() -> ShelfDatabase.getChapter(page, "1001", "1001_3").path != null);
        assertEquals(1, ShelfDatabase.getChapter(page, "1001", "1001_2").ispay);
        assertEquals(0, ShelfDatabase.getChapter(page, "1001", "1001_1").ispay);
        assertEquals("夜里下起了雨，客栈的灯一盏一盏熄灭。",
                new String(Files.readAllBytes(new File(ShelfDatabase.getChapter(page, "1001", "1001_3").path).toPath()),
                        "UTF-8"));
    }

    /** the web view of the recharge page that the bridge asked for */
    private WebView openedPage() {
        // Builds RechargeListActivity from the Intent the bridge started, which next checks first,
        // and returns its web view.
        return Robolectric.buildActivity(RechargeListActivity.class, next(RechargeListActivity.class)).setup().get()
                .findViewById(R.id.webview);
    }

    /** the recharge page's own recharge, paid or refused by the payment stand-in */
    private void recharge(WebView listWeb) throws Exception {
        WebManager.lastDetailTime = 0;
        // Recharges from inside the recharge page and waits for that page's own callback;
        // payContinueRead then closes it, and the outcome reaches the opening page.
        bridgeOf(listWeb).toAmountRecharge("{\"needCallBack\":1,\"id\":\"r7\",\"amount\":\"50\"}");
        waitFor(() -> shadowOf(listWeb).getLastLoadedUrl().startsWith("javascript:window.callbackAfterRecharge("));
        bridgeOf(listWeb).payContinueRead();
    }

    @Test
    public void rechargePageOpensAndTellsWhoOpenedIt() throws Exception {
        bridge.openRechargeList("{}");
        // openRechargeList passes the RECHARGE ordinal as action; toRechargeWithCoupon puts the
        // coupon id into the recharge page URL.
        assertEquals(RechargeAction.RECHARGE.ordinal(), next(RechargeListActivity.class).getIntExtra("action", -1));
        bridge.toRechargeWithCoupon("{\"id\":\"c8\"}");
        assertTrue(shadowOf(openedPage()).getLastLoadedUrl().endsWith("/recharge.html?couponId=c8"));

        // A store click of type 6 with recharge_type 2 opens the recharge page with
        // rechargeType=2; leaving it without paying finishes it and loads no taskCallback into the
        // opening page.
        click("", "6", "充值", "{\"recharge_type\":2,\"need_callback\":1}");
        WebView listWeb = openedPage();
        assertTrue(shadowOf(listWeb).getLastLoadedUrl().endsWith("/recharge.html?rechargeType=2"));
        bridgeOf(listWeb).payContinueRead();
        assertTrue(((Activity) listWeb.getContext()).isFinishing());
        assertFalse(loaded().contains("taskCallback"));

        String lottery = "{\"title\":\"转盘\",\"rechargeId\":\"r7\",\"rechargeNum\":\"50\"}";
        // The lottery recharge puts rechargeId into the page URL. The opening page is called back
        // with isSuccess 0 when unpaid and with 1 when paid, and only then is the lottery success
        // event posted.
        bridge.toRechargeListWithLottery(lottery);
        listWeb = openedPage();
        assertTrue(shadowOf(listWeb).getLastLoadedUrl().contains("rechargeId=r7"));
        recharge(listWeb);
        assertEquals("javascript:window.callbackAfterRecharge({\"isSuccess\":0})", loaded());

        PayService.setPaid(true);
        bridge.toRechargeListWithLottery(lottery);
        recharge(openedPage());
        assertEquals("javascript:window.callbackAfterRecharge({\"isSuccess\":1})", loaded());
        assertTrue(events.stream().anyMatch(e -> "type_recharge_lottery_success".equals(e.type)));

        // The latest EventMessage has request code 410019 and carries the raw argument under
        // param; afterRechargeSuccess with payTimeMask posts 410025.
        bridge.toMoreChapterOrderAmountRecharge("{\"bookId\":\"1001\"}");
        EventMessage more = events.get(events.size() - 1);
        assertEquals(410019, more.requestCode);
        assertEquals("{\"bookId\":\"1001\"}", more.bundle.getString("param"));
        bridge.afterRechargeSuccess("{\"page\":\"payTimeMask\"}");
        assertTrue(posted(410025));
    }
}
