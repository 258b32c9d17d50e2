/*
 * Bridges an H5 page running in a WebView to native app features. A constructor stores the host
 * Activity (or the Fragment and its Activity), the WebView and optional source tags or a host
 * dialog. init() then configures WebSettings and registers this object and several small anonymous
 * objects as JavaScript interfaces. Pages call the @JavascriptInterface methods, which parse JSON
 * arguments, hop to the main thread where views are touched, and start activities, recharge
 * orders, reward-video ads, shelf writes and share flows. Results go back to the page as
 * javascript: calls through JsRunner or loadUrl. The static lastDetailTime throttles rapid taps
 * across every instance, mAbsDialog is shared between the host dialog and the ad loading
 * indicator, and destory() must be the last call because it nulls mWebView.
 */
package com.tormedex.net;

import a2.RechargePresenter;
import a2.RechargeLauncher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import b1.WebDialog;
import b1.BirthdayDialog;

import b2.BaseWebManager;
import b2.ServerApi;

import com.dianzhong.sdd.R;
import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;
import com.dz.lib.utils.ALog;
import com.tormedex.activity.AutoVipActivity;
import com.tormedex.activity.BookstoreCategoryDirecActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.SpecialOfferBookActivity;
import com.tormedex.activity.comment.BookCommentPersonCenterActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.ConsumeBookSumActivity;
import com.tormedex.activity.person.PersonAccountActivity;
import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.activity.person.PersonOpenVIpActivity;
import com.tormedex.activity.person.RechargeRecordActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.bean.AppStatusBean;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.LoginVerifyCodeBeanInfo;
import com.tormedex.bean.MainTabBean;
import com.tormedex.bean.PackageInstallBean;
import com.tormedex.bean.PublicBean;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.fragment.main.MainSignFragment;
import com.tormedex.fragment.main.MainStoreFragment;
import com.tormedex.functions.bonus.ui.ShareBonusActivity;
import com.tormedex.functions.coupon.ui.ShareCouponsActivity;
import com.tormedex.functions.step.ui.StepActivity;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.ui.MoreChapterOrderActivity;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.router.SchemeRouter;
import com.tormedex.web.jsinterface.DzJsBridge;
import com.dzorder.netbean.PayLotOrderBeanInfo;
import com.dzrecharge.bean.OrderNotifyBeanInfo;
import com.dzrecharge.constant.RechargeAction;
import com.dzrecharge.constant.RechargeMsgResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import j2.CatalogSaver;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import l0.d_2;

import n2.Storage;
import n2.NotificationSettings;
import n2.JsUtils;
import n2.Lists;
import n2.PhoneBinder;
import n2.UserInfo;
import n2.MainTabs;
import n2.RewardVideo;
import n2.Sms;
import n2.CountEvents;
import n2.Network;
import n2.ApkDownloader;
import n2.UserRegister;
import n2.Awards;
import n2.Screens;
import n2.JsRunner;
import n2.AppExit;
import n2.ReaderFrom;
import n2.Downloads;
import n2.ImageDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t1.JsonUtils;
import t1.UrlUtils;

import u0.ShareInfo;

import u8.Toasts;

import v1.Events;

/**
 * webview webmanager
 */
public class WebManager extends BaseWebManager {
    /**
     * Static, so it is shared by every WebManager in the process; tooFast() and the throttled
     * bookStoreClick branches compare against it with a 1300 ms window, so a tap handled in one
     * page can swallow a tap in another page within that window.
     */
    public static long lastDetailTime;
    private static final String TAG = "WebManager";
    public final int defaultStartTime = 5;
    /**
     * Host activity used for every launch, toast string and dialog; when built from a Fragment it
     * is the fragment's activity at construction time and is not refreshed later.
     */
    public Activity mActivity;
    public WebView mWebView;
    /**
     * Set to true by openNotify when the system notification settings are opened; nothing in this
     * class resets it.
     */
    public boolean isSignInNOtify = false;
    /**
     * Either the dialog hosting this page or, when none was given, a LoadingDialog that showAd,
     * showRewardVideoAdOnMainThread and showSignTaskADVideo create and reuse as a progress
     * indicator; dismissDialog, closeClient and payContinueRead dismiss whatever it holds.
     */
    public s8.BaseDialog mAbsDialog;
    public Fragment mFragment;
    /**
     * Holds -10 until the page reports a value through the "banner" interface; unparseable reports
     * leave the previous value in place, and getmPercent returns it as is.
     */
    private float mPercent = -10;
    /**
     * Passed through to PageRouter.buyCommodity by bookStoreClick type 25 so a purchase knows
     * which page started it.
     */
    private String webFrom;
    /**
     * Pending install tasks queued by bookStoreClick type 27 for packages that were not yet
     * installed; checkLqTaskInstallPackage rechecks them and init() empties the queue.
     */
    private PackageInstallBean itemBean;

    /**
     * Created on the first recharge that returns a completion URL and reused for later ones, so
     * only one result dialog exists per manager.
     */
    private WebDialog dialogWebView;

    private OnRefreshListener mOnRefreshListener;
    private OnViewClickListener mOnViewClickListener;

    private OnPageInfoListener mOnPageInfoListener;

    /**
     * When set, canShow hands control to this listener instead of showing mAbsDialog itself.
     */
    private OnReadyListener onReadyListener;

    private ReceiveLongClickListener receiveLongClickListener;

    /**
     * Prefix for the counter events logged by openRechargeList and bookStoreClick; the empty
     * default makes every isEmpty(uFrom) check skip the counter.
     */
    private String uFrom = "";

    /**
     * WebManager
     *
     * @param mActivity mActivity
     * @param mWebView  mWebView
     */
    public WebManager(Activity mActivity, WebView mWebView) {
        // Constructors only store references; WebSettings and the JS bridges are not touched until
        // init() is called, so init() must run before the page is loaded.
        super();
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        disableAccessibility(mActivity);
    }

    /**
     * WebManager
     *
     * @param mActivity mActivity
     * @param mWebView  mWebView
     * @param uFrom     uFrom
     */
    public WebManager(Activity mActivity, WebView mWebView, String uFrom) {
        super();
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.uFrom = uFrom;
        disableAccessibility(mActivity);
    }

    /**
     * WebManager
     *
     * @param mActivity mActivity
     * @param mWebView  mWebView
     * @param uFrom     uFrom
     * @param webFrom   webFrom
     */
    public WebManager(Activity mActivity, WebView mWebView, String uFrom, String webFrom) {
        super();
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.uFrom = uFrom;
        this.webFrom = webFrom;
        disableAccessibility(mActivity);
    }

    /**
     * WebManager
     *
     * @param mActivity  mActivity
     * @param mWebView   mWebView
     * @param mAbsDialog mAbsDialog
     * @param webFrom    webFrom
     */
    public WebManager(Activity mActivity, WebView mWebView, s8.BaseDialog mAbsDialog, String webFrom) {
        super();
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.webFrom = webFrom;
        this.mAbsDialog = mAbsDialog;
        disableAccessibility(mActivity);
    }

    /**
     * WebManager
     *
     * @param mFragment mFragment
     * @param mWebView  mWebView
     */
    public WebManager(Fragment mFragment, WebView mWebView) {
        super();
        this.mFragment = mFragment;
        this.mWebView = mWebView;
        // getActivity() is null when the fragment is detached; mActivity is then null and every
        // launch that uses it would fail, so this constructor expects an attached fragment.
        this.mActivity = mFragment.getActivity();
        disableAccessibility(mActivity);
    }

    /**
     * disableAccessibility
     *
     * @param context context
     */
    private void disableAccessibility(Context context) {
        // The reflective call is made only on API 17; on every other level this method does
        // nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context == null) {
                return;
            }
            try {
                // The service is looked up from the given context; with accessibility off there is
                // nothing to change, so the method returns before touching hidden API.
                AccessibilityManager am =
                        (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!am.isEnabled()) {
                    return;
                }
                // setState is a non-public method of AccessibilityManager, reached by reflection
                // and forced accessible; a missing method or a refused call lands in the catch and
                // is only logged, leaving the manager unchanged.
                Method set = am.getClass().getDeclaredMethod("setState", int.class);
                set.setAccessible(true);
                set.invoke(am, 0);
            } catch (Exception e) {
                ALog.d(TAG, ALog.stackTrace(e));
            }
        }
    }


    /**
     * getRequestWebParams
     *
     * @param mContext mContext
     * @return String
     */
    public static String getRequestWebParams(Context mContext) {
        // Every value is a string, so the page receives a flat JSON object such as
        // {"tab":"0","os":"Android",...}; "tab" is "1" only when Screens.isTablet reports a
        // tablet.
        HashMap<String, String> map = new HashMap<>();
        map.put("pack", n2.DeviceInfo.getPackage(mContext));
        map.put("tab", Screens.isTablet(mContext) ? "1" : "0");
        map.put("os", "Android");
        map.put("bdr", n2.DeviceInfo.getOsVersion());
        map.put("tp", n2.DeviceInfo.getModel());
        map.put("brd", n2.DeviceInfo.getBrand());
        map.put("sw", n2.DeviceInfo.getScreenWidth(mContext));
        map.put("sh", n2.DeviceInfo.getScreenHeight(mContext));
        map.put("deny", n2.DeviceInfo.getDensityDpi(mContext));
        map.put("nt", Network.getType(mContext));

        // Returned to JS through requestWebParams; the key names here are what the page reads, so
        // renaming one breaks the page silently.
        return JsonUtils.mapToJson(map);
    }


    /**
     * 充值打点参数，H5传入的分组id优先
     */
    public HashMap<String, String> getGhLogParams(String setId, String groupId) {
        // Starts from the shared common log fields, so content_id, content_type, set_id and
        // group_id already hold values from the current page context before the H5 arguments are
        // applied.
        HashMap<String, String> params = v1.LogFields.addCommon(new HashMap<String, String>());
        String bid = params.get("content_id");
        String type = params.get("content_type");
        // The content id and name are copied into the item fields only for content types 3, 5 and
        // 14; any other type, including a missing one, leaves item_id and item_name blank.
        if (TextUtils.equals("3", type) || TextUtils.equals("5", type) || TextUtils.equals("14", type)) {
            params.put("item_id", bid);
            params.put("item_name", params.get("content_name"));
        } else {
            params.put("item_id", "");
            params.put("item_name", "");
        }
        // 充值位置
        params.put("recharge_location", "活动");
        params.put("discount_rate", "");

        // 不用传
        params.put("button_name", "");
        // 不用传
        params.put("is_batch_order", "");
        // A non-empty set id from H5 wins; when H5 sends nothing the common set_id already in
        // params is kept, and group_id below follows the same rule.
        if (!TextUtils.isEmpty(setId)) {
            params.put("set_id", setId);
        } else if (!TextUtils.isEmpty(params.get("set_id"))) {
            params.put("set_id", params.get("set_id"));
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("group_id", groupId);
        } else if (!TextUtils.isEmpty(params.get("group_id"))) {
            params.put("group_id", params.get("group_id"));
        }

        // "1" when AppSettings reports a first install, "2" otherwise; the value is never left
        // empty.
        String isFirst = n2.AppSettings.getInstance().isFirstInstall() ? "1" : "2";
        params.put("is_install_first_time", isFirst);

        params.put("bid", "");
        // The finished map passes through CommonParams.addLogFields before callers serialize it
        // into recharge_gh_paramss.
        return b2.CommonParams.addLogFields(params);
    }

    /**
     * 充值状态处理
     */
    private void dealOnRechargeStatus(final b1.LoadingDialog dialogRecharge, int status, Map<String, String> result,
                                      final String type, String ext) {
        // Status codes run 1 to 6: order start, order failed, payment started, order notify start,
        // notify success, notify failed. Only 2 and 6 log a recharge result (codes "2" and "4"),
        // and only 2, 5 and 6 close the loading dialog.
        ALog.l("WebManager onRechargeStatus status:" + status);
        // A null result returns before the switch, so the loading dialog stays open for that
        // status and is left to onFail or onSuccess to close.
        if (result == null) {
            return;
        }
        String msg = "";
        switch (status) {
            case 1:
                msg = "开始下单";
                break;
            case 2:
                msg = "下单失败";
                dzLogRechargeResult(type, "2", ext, "", result);
                dismissDialog(dialogRecharge);
                break;
            case 3:
                msg = "发起充值";
                break;
            case 4:
                msg = "订单通知开始";
                break;
            case 5:
                msg = "订单通知成功";
                dismissDialog(dialogRecharge);
                break;
            case 6:
                msg = "订单通知失败";
                dzLogRechargeResult(type, "4", ext, "", result);
                dismissDialog(dialogRecharge);
                break;
            default:
                break;
        }
        ALog.l("onRechargeStatus:" + msg);
    }

    /**
     * 记录充值埋点
     */
    private void dzLogRechargeClick(String amount, String ext) {
        // Logged as a "cz" click when the user starts a recharge; ext carries the source code
        // ("17" for VIP opening, "7" for amount recharge) so clicks can be matched to the later
        // "czjg" result events.
        HashMap<String, String> params = new HashMap<>();
        params.put("money", amount);
        params.put("bid", "");
        params.put("ext", ext);
        v1.EventLog.getInstance().click("cz", "subtype", "", params, "");
    }

    /**
     * Flattens only the top-level keys; optString turns nested objects or arrays into their JSON
     * text, so {"a":1,"b":{"c":2}} becomes {a="1", b="{\"c\":2}"}. Malformed input throws
     * JSONException to the caller.
     */
    private HashMap<String, String> jsonToHashMap(String json) throws JSONException {

        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> iterator = jsonObject.keys();
        if (iterator == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();

        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = jsonObject.optString(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Returns null when there is no intent or no JSON; when the JSON is malformed the exception is
     * printed and the intent is returned with only the extras set before the failure.
     */
    public static Intent jsonToIntent(Context context, Intent intent, String jsonString, String title) {

        if (intent == null || TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject jsData = new JSONObject(jsonString);
            intent.putExtra("p_type", jsData.optString("p_type"));
            intent.putExtra("url", jsData.optString("url"));
            intent.putExtra("need_param", jsData.optString("need_param"));
            intent.putExtra("notiTitle", title);
            // Every entry of map_data is copied as a string into priMap, and phoneNum is added
            // afterwards, so a phoneNum sent in map_data is overwritten by the bound phone from
            // DeviceInfo.
            JSONObject map_data = jsData.optJSONObject("map_data");
            HashMap<String, String> priMap = new HashMap<>();
            if (map_data != null) {
                Iterator<String> i = map_data.keys();
                while (i.hasNext()) {
                    String key = "" + i.next();
                    priMap.put(key, map_data.optString("" + key));
                }
            }
            priMap.put("phoneNum", n2.DeviceInfo.getBoundPhone(context));
            intent.putExtra("priMap", priMap);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return intent;
    }

    private void addBookToShelf(final String json) {
        // The network fetch and database writes run on the io scheduler; only the toast callbacks
        // run on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                JSONObject jsObj;
                try {
                    jsObj = new JSONObject(json);
                    String bookId = jsObj.optString("bookId");
                    // A book is added only when the id is non-empty, the server status is "0" and
                    // at least one detail bean comes back; every other path falls through to
                    // onError and the failure toast.
                    if (!TextUtils.isEmpty(bookId)) {
                        List<String> listBookIds = new ArrayList<>();
                        listBookIds.add(bookId);
                        BookDetailListBeanInfo bookList = ServerApi.getInstance(mActivity).getBookList(listBookIds);
                        if (bookList != null && bookList.publicBean != null && "0".equals(bookList.publicBean.getStatus())) {
                            if (bookList.listBookDetailBean != null && bookList.listBookDetailBean.size() > 0) {
                                addBooksToShelf(bookList.listBookDetailBean, e);
                                // The success toast names only the first book of the response,
                                // even when several beans were saved.
                                e.onNext(bookList.listBookDetailBean.get(0).getBookDetailInfoResBean().bookName);
                                return;
                            }
                        }
                    }
                    e.onError(new RuntimeException());

                } catch (Exception jex) {
                    e.onError(jex);
                }


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Toasts.show(String.format(mActivity.getString(R.string.str_addshelf_success), s));
            }

            @Override
            public void onError(Throwable e) {
                Toasts.show(mActivity.getString(R.string.str_addshelf_failed));
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Runs on the io thread of the caller; the emitter argument is not used here, so reporting
     * success or failure stays with the caller.
     */
    private void addBooksToShelf(List<BookInfoResBeanInfo.BookInfoResBean> listBookDetailBean, ObservableEmitter<String> e) throws JSONException {

        for (BookInfoResBeanInfo.BookInfoResBean bookBean : listBookDetailBean) {
            if (bookBean != null) {
                // The chapter catalog is saved before the shelf row, so a book that appears on the
                // shelf already has its chapter list stored.
                CatalogSaver.save(mActivity, bookBean.getBookChapterBeanList(), bookBean.getBookDetailInfoResBean(), true, null);
                BookInfo bookInfo = new BookInfo();
                String bookId = bookBean.getBookDetailInfoResBean().bookId;
                bookInfo.bookid = bookId;
                bookInfo.bookname = bookBean.getBookDetailInfoResBean().bookName;
                // The row is written as read and added (hasRead 1, isAddBook 2), and readerFrom
                // records the H5 source as JSON; Events.addShelf receives the same JSON so the log
                // matches the stored row.
                bookInfo.hasRead = 1;
                bookInfo.isAddBook = 2;
                bookInfo.readerFrom =
                        ReaderFrom.toJson("h5", "h5", "h5页面加入书架", "0", "h5_add_book_shelf", "领书", "",
                                bookId, bookInfo.bookname, "0", "5").toString();
                n2.ShelfDatabase.saveBook(mActivity, bookInfo);
                Events.addShelf(bookInfo.readerFrom);
            }
        }

    }

    private void clearInstallTask() {
        itemBean = null;
    }

    /**
     * js调用  检查是否安装过包
     */
    private void checkInstallPackage(PackageInstallBean mpBean, boolean installed) {
        // Collects the task ids (tid) of packages that count as installed and reports them as task
        // "7"; every outcome, including errors, ends in exactly one callBackH5Result call so the
        // page always receives installResult.
        try {

            final JSONArray list = new JSONArray();
            for (PackageInstallBean.PackageInstallItemBean installItem : mpBean.items) {
                if (installItem != null && !TextUtils.isEmpty(installItem.pname)) {
                    // installed=true means the caller already confirmed the package through
                    // PackageManager, so every item with a package name is counted without another
                    // lookup.
                    if (installed) {
                        list.put(installItem.tid);
                        continue;
                    }
                    try {
                        // getPackageInfo throws for a package that is not installed; the empty
                        // catch simply skips that item. For items A (installed) and B (missing)
                        // the list becomes [tidA].
                        if (mActivity.getPackageManager().getPackageInfo(installItem.pname, 64) != null) {
                            list.put(installItem.tid);
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            if (list.length() > 0) {
                // The report is a blocking server call, so it runs on a background thread;
                // callBackH5Result later switches back to the UI thread.
                t1.Threads.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserGrowBean item = ServerApi.getInstance(mActivity).reportTask("7", list.toString(), "2");
                            if (item != null) {
                                PublicResBean publicBean = item.publicBean;
                                // Only a response with status "0" forwards taskStatus to the page;
                                // a null bean, a failed status or an exception all send an empty
                                // result.
                                if (publicBean != null && "0".equals(publicBean.getStatus())) {
                                    String result = item.taskStatus;
                                    callBackH5Result(result);
                                    return;
                                }
                            }
                            callBackH5Result("");
                        } catch (Exception ex) {
                            callBackH5Result("");
                            ex.printStackTrace();
                        }


                    }
                });
            } else {
                callBackH5Result("");
            }
        } catch (Exception e) {
            callBackH5Result("");
        }

    }

    private void callBackH5Result(final String result) {
        // Skipped entirely when the activity is gone or finishing, so the page gets no
        // installResult in that case.
        if (mActivity != null && !mActivity.isFinishing()) {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ALog.o("回调H5：callBackH5Result：result：" + result);
                    if (TextUtils.isEmpty(result)) {
                        JsRunner.run(mActivity, mWebView, "javascript:installResult('')");
                    } else {
                        // The result is quoted through jsString so quotes, backslashes and percent
                        // signs in it cannot break the javascript: URL.
                        JsRunner.run(mActivity, mWebView, "javascript:installResult(" + jsString(result) + ")");
                    }
                }
            });
        }

    }

    /**
     * onDestroy 处理
     */
    public void destory() {
        // The WebView is removed from its parent before destroy(), since a WebView still attached
        // to a view tree should not be destroyed; after this mWebView is null and the methods that
        // check it become no-ops.
        if (mWebView != null) {
            try {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
            } catch (Exception e) {
            }

            mWebView.freeMemory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
            // Only a hint to the runtime; collection is not guaranteed.
            System.gc();
        }
    }

    /**
     * loadJS
     *
     * @param flag form
     */

    public void loadJS(final String flag) {
        // WebView calls must run on the UI thread, and JS-interface methods arrive on a WebView
        // background thread, so the load is posted to main. loadJS("x") with a single argument
        // resolves to this overload, not the varargs one.
        t1.Threads.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, s3.JsCall.PREFIX + s3.JsCall.call(flag, ""));
                }
            }
        });
    }

    /**
     * loadJS
     *
     * @param flag    form
     * @param content content
     */
    public void loadJS(final String flag, final String... content) {
        // Unlike the single-argument overload, this one builds the call with JsUtils and runs it
        // through JsRunner with the activity, passing every content value as an argument.
        t1.Threads.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    JsRunner.run(mActivity, mWebView, JsUtils.call(flag, content));
                }
            }
        });

    }

    /**
     * 初始化webview设置
     */
    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void init() {
        // Must be called once after construction and before the first page load: settings first,
        // then the JS interfaces, then the install-task reset, and finally safeSetting so the
        // default interfaces are removed after the custom ones are added.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //1.允许文件访问
        settings.setAllowFileAccess(true);
        //2.不能够让webview自动记住用户名，设置密码
        settings.setSavePassword(false);
        //3.大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        //4.适应页面
        settings.setUseWideViewPort(true);

        //5.设置页面加载缓存的方式
        settings.setDatabaseEnabled(true);
        // DOM storage, database and app cache are enabled so pages can keep local state between
        // loads.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // On Lollipop and later an https page is not allowed to load http sub-resources; older
        // levels keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        // 设置背景色为透明
        mWebView.setBackgroundColor(0);
        mWebView.setFocusable(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.setVerticalScrollBarEnabled(false);
        // Interfaces registered here are visible to JavaScript only from the next page load
        // onward, which is another reason init() must precede loadUrl.
        initJsBridge();
        //清理安装任务
        clearInstallTask();
        safeSetting();
    }

    public void initJsBridge() {
        // "banner" only records the scroll percentage reported by the page into mPercent.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getPercent(String percent) {
                ALog.o("**************webview:getPercent:percent:" + percent);
                try {
                    mPercent = Float.parseFloat(percent);
                } catch (Exception jex) {

                }
            }
        }, "banner");
        // Exposes every @JavascriptInterface method of this class to the page under the name
        // "bookSotre"; the spelling is part of the contract with the page.
        mWebView.addJavascriptInterface(this, "bookSotre");
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onEventValue(String data) {
                JSONObject jsonObject;
                try {
                    // "id" and "duration" are removed before the loop, so only the remaining keys
                    // become extras; {"id":"k","duration":3,"a":"b"} logs key k, 3 ms and extras
                    // {a=b}.
                    jsonObject = new JSONObject(data);
                    HashMap<String, String> extras = new HashMap<>();
                    String key = (String) jsonObject.remove("id");
                    // isNull is true for a missing or null duration, which gives 0; a non-integer
                    // number fails the Integer cast and the whole event is dropped by the catch.
                    int ms = jsonObject.isNull("duration") ? 0 : (Integer) jsonObject.remove("duration");
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String strKey = iter.next();
                        extras.put(strKey, jsonObject.getString(strKey));
                    }
                    CountEvents.logDuration(mActivity, key, extras, ms);
                } catch (Exception e) {
                    ALog.b("onEventValue:" + e.toString());
                }
            }
        }, "dz_web_umeng");
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void showShare(String id) {
                // Page 1 marks shares started through "JSObj"; the bookSotre showShare uses page
                // 0.
                shareXSPToWX(id, 1);
            }
        }, "JSObj");

        // DzJsBridge receives the same activity and WebView, so its calls act on the same page as
        // this manager.
        DzJsBridge jsBridge = new DzJsBridge(mActivity, mWebView);
        mWebView.addJavascriptInterface(jsBridge, "DzJsBridge");
    }

    /**
     * safeSetting
     */
    private void safeSetting() {
        // Removes the interfaces that some older WebView builds register by default, so pages
        // cannot reach them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Lets the host react before a navigation, for example to close a dialog; a missing listener
     * is ignored.
     */
    private void onViewClick() {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
    }

    /**
     * 记录活动页点击事件
     *
     * @param data data
     */
    @JavascriptInterface
    public void activityPageClick(String data) {
        // optJSONObject returns null for empty or non-object input, so a malformed payload
        // silently logs nothing.
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            String actType = jsonObject.optString("act_type");
            String taskType = jsonObject.optString("task_type");
            String taskName = jsonObject.optString("task_name");
            String isVouch = jsonObject.optString("voucher");
            String isExp = jsonObject.optString("exp");
            String button = jsonObject.optString("button_name");
            // ad_video_step is read as an int here (0 when missing) but as a string in
            // signInResult; the two Events methods take different types.
            int adVideoStep = jsonObject.optInt("ad_video_step");
            String taskId = jsonObject.optString("task_id");
            Events.activityPageClick(actType, taskType, taskName, isVouch, isExp, button, taskId, adVideoStep);
        }
    }

    /**
     * 记录签到结果
     *
     * @param data data
     */
    @JavascriptInterface
    public void signInResult(String data) {
        // Same field set as activityPageClick plus is_success; button_name is not read here.
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            String actType = jsonObject.optString("act_type");
            String taskType = jsonObject.optString("task_type");
            String taskName = jsonObject.optString("task_name");
            String isVouch = jsonObject.optString("voucher");
            String isExp = jsonObject.optString("exp");
            String isSuccess = jsonObject.optString("is_success");
            String adVideoStep = jsonObject.optString("ad_video_step");
            String taskId = jsonObject.optString("task_id");
            Events.signInResult(actType, taskType, taskName, isVouch, isExp, isSuccess, taskId, adVideoStep);
        }
    }

    /**
     * 抽奖活动埋点
     *
     * @param data data
     */
    @JavascriptInterface
    public void luckActivity(String data) {
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            String action = jsonObject.optString("action");
            // The "result" field is forwarded as the buy count.
            String buyCount = jsonObject.optString("result");
            Events.luckActivity(action, buyCount);
        }
    }

    /**
     * 充值弹窗曝光上报
     *
     * @param data data
     */
    @JavascriptInterface
    public void logDialogRecharged(String data) {
        // The action is fixed to "曝光" (exposure); all other fields come from the page and default
        // to "" when missing.
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            String type = jsonObject.optString("act_type");
            String activityId = jsonObject.optString("act_id");
            String titleContent = jsonObject.optString("title_content");
            String toastName = jsonObject.optString("toast_name");
            String rechargeAmount = jsonObject.optString("recharge_amount");
            String couponBundle = jsonObject.optString("coupon_bundle");
            Events.rechargeDialog("曝光", type, activityId, titleContent, toastName, rechargeAmount, couponBundle);
        }
    }

    /**
     * 章节解锁类弹窗上报
     *
     * @param data data
     */
    @JavascriptInterface
    public void logDialogUnlockChapter(String data) {
        // "action" becomes the event type, and payWay and style describe the unlock dialog; all
        // fields default to "" when missing.
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            String style = jsonObject.optString("style");
            String type = jsonObject.optString("action");
            String payWay = jsonObject.optString("payWay");
            String activityType = jsonObject.optString("act_type");
            String activityId = jsonObject.optString("act_id");
            String titleContent = jsonObject.optString("title_content");
            String toastName = jsonObject.optString("toast_name");
            String rechargeAmount = jsonObject.optString("recharge_amount");
            String unlockChpters = jsonObject.optString("unlock_chapters");
            Events.unlockChapterDialog(type, activityType, activityId, titleContent, toastName, style, payWay,
                    rechargeAmount, unlockChpters);
        }
    }

    /**
     * 设置弹窗的活动与分组id
     *
     * @param data data
     */
    @JavascriptInterface
    public void dialogSetIds(String data) {
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            String setId = jsonObject.optString("setId");
            String groupId = jsonObject.optString("groupId");
            String actId = jsonObject.optString("actId");
            // Only a host dialog of type WebDialog stores the ids; in an activity-hosted page the
            // call does nothing.
            if (mAbsDialog != null && mAbsDialog instanceof WebDialog) {
                ((WebDialog) mAbsDialog).setIds(actId, setId, groupId);
            }
        }
    }

    /**
     * 记录曝光点
     *
     * @param data 曝光数据 JSONObject
     */
    @Override
    @JavascriptInterface
    public void logExposureV2(String data) {
        // Empty input, malformed JSON, or a missing origin or action drops the exposure without
        // logging.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            ALog.i("DzLog v2", "logExposureV2");
            JSONObject jo = new JSONObject(data);

            String origin = jo.optString("origin");
            String action = jo.optString("action");

            String channelId = jo.optString("channel_id");
            String channelName = jo.optString("channel_name");
            String channelPos = jo.optString("channel_pos");
            String columnId = jo.optString("column_id");
            String columnName = jo.optString("column_name");
            String columnPos = jo.optString("column_pos");
            String contentId = jo.optString("content_id");
            String contentName = jo.optString("content_name");
            String contentPos = jo.optString("content_pos");
            String contentType = jo.optString("content_type");
            String triggerTime = jo.optString("trigger_time");

            if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(action)) {
                return;
            }
            v1.EventLog.getInstance().exposure(origin, action, channelId, channelName, channelPos, columnId, columnName, columnPos, contentId, contentName, contentPos, contentType, triggerTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录事件
     *
     * @param id   事件id
     * @param tag  标签
     * @param data 详情数据 JSONObject数据
     */
    @Override
    @JavascriptInterface
    public void logEvent(String id, String tag, String data) {
        // extras stays null when data is empty or malformed, and the event is still logged with no
        // extras.
        HashMap<String, String> extras = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                ALog.b("logEvent:" + data);
                extras = jsonToHashMap(data);
            } catch (JSONException e) {
                ALog.b("JSONException:" + e.getMessage());
                e.printStackTrace();
            }
        }
        v1.EventLog.getInstance().event(id, extras, tag);
    }

    /**
     * 充值成功后回调
     *
     * @param jsonStr jsonStr
     */
    @JavascriptInterface
    public void afterRechargeSuccess(String jsonStr) {
        JSONObject jsonObject = optJSONObject(jsonStr);
        if (jsonObject != null) {
            String page = jsonObject.optString("page");
            // Only the "payTimeMask" page triggers the EventBus message; any other page value does
            // nothing.
            if ("payTimeMask".equals(page)) {
                EventBusUtils.sendMessage(410025);
            }
        }

    }

    /**
     * 通过scheme跳转
     *
     * @param data data
     */
    @JavascriptInterface
    public void deepLink(String data) {
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {
                // Empty or missing urls are ignored; the scheme is interpreted by SchemeRouter.
                SchemeRouter.open(mActivity, url);
            }
        }
    }

    @Override
    @JavascriptInterface
    public void logPv(String id, String tag, String data) {
        // Same parsing as logEvent; additionally, for the export_to_freeapp id the free-app id is
        // added.
        HashMap<String, String> extras = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                ALog.b("logPv:" + data);
                extras = jsonToHashMap(data);
                // The freeid is added only inside the non-empty, parseable branch, so a page view
                // with empty data is logged without it.
                if (TextUtils.equals("export_to_freeapp", id)) {
                    if (extras == null) {
                        extras = new HashMap<>();
                    }
                    extras.put("freeid", n2.DeviceInfo.getFreeAppId());
                }

            } catch (JSONException e) {
                ALog.b("JSONException:" + e.getMessage());
                e.printStackTrace();
            }
        }

        v1.EventLog.getInstance().pageView(id, extras, tag);
    }

    @Override
    @JavascriptInterface
    public void logClick(String id, String data, String tag, String group, String json) {
        // The extras come from the last argument (json); data, tag and group are passed through
        // unchanged.
        HashMap<String, String> extras = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                ALog.b("logClick:" + json);
                extras = jsonToHashMap(json);
                if (TextUtils.equals("export_to_freeapp", id)) {
                    if (extras == null) {
                        extras = new HashMap<>();
                    }
                    extras.put("freeid", n2.DeviceInfo.getFreeAppId());
                }
            } catch (JSONException e) {
                ALog.b("JSONException:" + e.getMessage());
                e.printStackTrace();
            }
        }

        v1.EventLog.getInstance().click(id, data, tag, extras, group);
    }

    /**
     * 设置moreWeb 标题右侧
     *
     * @param title title
     * @param type  type
     */
    @Override
    @JavascriptInterface
    public void showRightTitle(final String title, final String type) {
        ALog.d(TAG, "showRightTitle:" + type);
        // Switches to the main thread because both targets update views; an empty title does
        // nothing.
        t1.Threads.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The activity branch and the fragment branch are independent, so both run when a
                // MainSignFragment sits inside a CenterDetailActivity.
                if (!TextUtils.isEmpty(title) && mActivity != null && mActivity instanceof CenterDetailActivity) {
                    ((CenterDetailActivity) mActivity).showRightTitle(title, type);
                }
                if (!TextUtils.isEmpty(title) && mFragment instanceof MainSignFragment) {
                    ((MainSignFragment) mFragment).showRightTitle(title, type);
                }
            }
        });
    }

    /**
     * 设置moreWeb 标题右侧
     *
     * @param data 需要展示的json
     */
    @Override
    @JavascriptInterface
    public void showRightTitle(final String data) {
        ALog.d(TAG, "showRightTitle:" + data);
        // This overload takes {"title":..,"type":..}; a missing type becomes 0 through optInt.
        t1.Threads.runOnMain(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = optJSONObject(data);
                if (jsonObject == null) {
                    return;
                }
                final String title = jsonObject.optString("title");
                final int type = jsonObject.optInt("type");
                if (!TextUtils.isEmpty(title) && mActivity != null && mActivity instanceof CenterDetailActivity) {
                    ((CenterDetailActivity) mActivity).showRightTitle(title, type);
                }
                if (!TextUtils.isEmpty(title) && mFragment instanceof MainSignFragment) {
                    ((MainSignFragment) mFragment).showRightTitle(title, type);
                }
            }
        });
    }


    /**
     * 关闭moreweb
     *
     * @param type type
     */
    @Override
    @JavascriptInterface
    public void closeClient(int type) {
        ALog.d(TAG, "closeClient");
        // The host dialog is always closed first, and dismissDialog also finishes a
        // MoreChapterOrderActivity host; type 1 and 2 then close the page with true or false, and
        // any other type stops there.
        dismissDialog("");
        if (type == 1) {
            x1.Navigator.closePage(mActivity, true);
        } else if (type == 2) {
            x1.Navigator.closePage(mActivity, false);
        }
    }

    /**
     * 阻止moreWeb页面左右回滑
     */
    @JavascriptInterface
    public void shieldBackGesture(int table) {
        // Only CenterDetailActivity supports this; the int is passed through unchanged.
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            ((CenterDetailActivity) mActivity).shieldBackGesture(table);
        }
    }

    public void checkLqTaskInstallPackage() {
        ALog.o("领取任务校验：checkLqTaskInstallPackage：itemBean：" + itemBean);
        // Re-checks the tasks queued by bookStoreClick type 27 against PackageManager; nothing
        // happens while the queue is empty.
        if (itemBean != null) {
            checkInstallPackage(itemBean, false);
        }
    }

    /**
     * js调用  检查安装任务的包是否已安装
     */
    @JavascriptInterface
    public void checkInstall(String data) {
        ALog.o("安装任务：checkInstall：json" + data);
        try {
            // Every exit path calls callBackH5Result, so the page receives installResult('') for
            // empty input, plain text, a JSON object instead of an array, an empty list or a parse
            // failure.
            if (TextUtils.isEmpty(data)) {
                callBackH5Result("");
            } else if (!(data.contains("{") || data.contains("["))) {
                callBackH5Result("");
            } else {
                PackageInstallBean mpBean = new PackageInstallBean();
                JSONArray jsonArray = new JSONArray(data);
                mpBean.parse(jsonArray);
                if (mpBean.isEmpty()) {
                    callBackH5Result("");
                } else {
                    checkInstallPackage(mpBean, false);
                }
            }
        } catch (Exception e) {
            callBackH5Result("");
        }
    }

    @Override
    @JavascriptInterface
    public void downloadAPK(String data) {
        // Ignored unless the payload is a JSON object; the whole body runs on the calling JS
        // thread.
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            try {
                if (!Network.isAvailable(mActivity)) {
                    x1.Navigator.toastNoNetwork(mActivity, true);
                    return;
                }
                String urlPath = jsonObject.optString("url");
                String fileSize = jsonObject.optString("filesize");
                boolean checkDownLoadSize = jsonObject.optBoolean("checkSize", false);
                if (TextUtils.isEmpty(urlPath)) {
                    return;
                }
                // The local path is the download directory plus the name derived from the url, so
                // the same url always maps to the same file.
                String fileName = Downloads.fileName(urlPath);
                String filePath = Downloads.dir() + fileName;

                File file = new File(filePath);
                // A file that exists and is non-empty is handed to the installer instead of being
                // downloaded again; a zero-length file is downloaded again.
                if (Downloads.exists(filePath)) {
                    if (file.length() > 0) {
                        openFile(mActivity, file);
                        return;
                    }
                }
                long contentLength = 0;
                if (!TextUtils.isEmpty(fileSize)) {
                    // A non-numeric filesize throws NumberFormatException, which the catch reports
                    // as a no-network toast.
                    contentLength = Long.valueOf(fileSize);
                }
                ApkDownloader.getInstance().download(mActivity, urlPath, filePath, true, contentLength, checkDownLoadSize);
            } catch (Exception e) {
                ALog.e(e);
                x1.Navigator.toastNoNetwork(mActivity, true);
            }
        }
    }

    private void openFile(Activity context, File file) {
        // NEW_TASK lets the installer start as its own task on top of the current one.
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0以上
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        // The APK MIME type routes the intent to the system package installer.
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    @JavascriptInterface
    public boolean isShowDoTask() {
        // Always false.
        return false;
    }

    /**
     * toastAlone
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void toastAlone(String json) {
        // Shows the "msg" field; a missing field shows an empty toast, and malformed JSON shows
        // nothing.
        if (!TextUtils.isEmpty(json)) {
            try {
                ALog.b("toastAlone:" + json);
                JSONObject jsData = new JSONObject(json);
                String description = jsData.optString("msg");
                Toasts.show(description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * requestWebParams
     *
     * @return String
     */
    @JavascriptInterface
    public String requestWebParams() {
        // Returns the device JSON built by getRequestWebParams.
        return getRequestWebParams(mActivity);
    }

    /**
     * sendSmsWithBody
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void sendSmsWithBody(String json) {
        // number and body default to "" when missing and are passed on to Sms.send unchanged.
        if (!TextUtils.isEmpty(json)) {
            try {
                ALog.b("sendSmsWithBody:" + json);
                JSONObject jsData = new JSONObject(json);
                String number = jsData.optString("number");
                String body = jsData.optString("body");
                Sms.send(mActivity, number, body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 批量订购章节
     *
     * @param json json
     */
    @JavascriptInterface
    public void toLotOrderPay(String json) {
        // Batch chapter purchase: the JSON is parsed before the loading dialog exists, so a parse
        // failure only has to close the host dialog in the catch.
        try {
            RechargeAction action = RechargeAction.PAY;
            JSONObject obj = new JSONObject(json);
            final String totalPrice = obj.optString("total_price");
            final String afterNum = obj.optString("after_num");
            final String discountPrice = obj.optString("discount_price");
            final String discountRate = obj.optString("discount_rate");
            String level = obj.optString("watch_point_level");
            final String bookId = obj.optString("book_id");
            final String chapterId = obj.optString("chapter_id");
            final String sourceFrom = obj.optString("source_from");
            String flag = obj.optString("flag");
            // Tags the order with the current page path plus "_webView" so order logs show it came
            // from a web page.
            final String orderPath = v1.EventLog.getInstance().pagePath() + "_webView";
            final String actLevel = level;

            // Not cancelable by back or outside touch, so the user waits for the order listener to
            // close it.
            final b1.LoadingDialog rpd = new b1.LoadingDialog(mActivity);
            rpd.setCancelable(false);
            rpd.setCanceledOnTouchOutside(false);
            rpd.setMessage(mActivity.getString(R.string.dialog_isLoading));
            rpd.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("bookId", bookId);
            map.put("chapterId", chapterId);
            map.put("read_action", "4");
            map.put(RechargeMsgResult.USER_ID, n2.AppSettings.getInstance(d_2.context()).getUserId());
            map.put("totalPrice", totalPrice);
            map.put("afterNum", "" + afterNum);
            map.put("discountPrice", discountPrice);
            map.put("discountRate", discountRate);
            map.put("order_path", orderPath);
            map.put("source_from", sourceFrom);
            map.put("flag", flag);
            //批量购买直接下单标识
            map.put("order_direct", "true");
            Listener mOnRechargeListener = new Listener() {

                @Override
                public void onFail(Map<String, String> result) {
                    dismissDialog("");
                    dismissDialog(rpd);
                    // When the failure message is "余额不足" (insufficient balance), errdes is cleared
                    // and a custom toast replaces it; the listener runs the same way for every
                    // other failure but shows nothing.
                    if (TextUtils.equals("余额不足", z3.RechargeErrors.message(result))) {
                        result.put("errdes", "");
                        u8.Toasts.showMessage("已充值金额不足支付需订购章节");
                    }
                }

                @Override
                public void onSuccess(int status, Map<String, String> result) {
                    // On success the loading dialog closes first, then the order_success event and
                    // Events.lotOrderSuccess are logged before the page or dialog is closed.
                    dismissDialog(rpd);
                    u8.Toasts.showMessage("批量购买章节成功");
                    HashMap<String, String> params = new HashMap<>();
                    params.put(RechargeMsgResult.USER_ID, n2.AppSettings.getInstance(mActivity).getUserId());
                    params.put("totalPrice", totalPrice);
                    params.put("afterNum", "" + afterNum);
                    params.put("discountPrice", discountPrice);
                    params.put("discountRate", discountRate);
                    params.put("order_path", orderPath);
                    params.put("order_direct", "true");
                    params.put("act_level", "" + actLevel);
                    params.put("order_type", sourceFrom);
                    params.put("order_from", "1");
                    v1.EventLog.getInstance().event("order_success", params, null);

                    Events.lotOrderSuccess(result, bookId, chapterId, -1, 2);

                    // 下载并刷新目录
                    if (result.containsKey("recharge_list_json")) {
                        //异步更新章节并下载
                        lotOrderSuccessByAct(mActivity, bookId, chapterId, result.get("recharge_list_json"));
                    }

                    dismissDialog("");
                }
            };

            // RechargeObserver relays the service's results to the listener above; the action
            // ordinal tells RechargeService this is a PAY action.
            RechargeObserver mTaskObserver = new RechargeObserver(mActivity, mOnRechargeListener, action);
            u3.RechargeService.getInstance().execute(mActivity, map, action.ordinal(), mTaskObserver);

        } catch (JSONException e) {
            e.printStackTrace();
            dismissDialog("");
        }
    }

    /**
     * 充值结束关闭对话框
     */
    @Override
    @JavascriptInterface
    public void dismissDialog(String from) {
        // Called from JS as well as from the recharge flows; the argument is not used, and the
        // host dialog and a MoreChapterOrderActivity host are both closed.
        if (mAbsDialog != null) {
            mAbsDialog.dismiss();
        }

        Activity mAct = this.mActivity;
        if (mAct instanceof MoreChapterOrderActivity) {
            ((MoreChapterOrderActivity) mAct).finshSelf();
        }
    }

    /**
     * Guarding on isShowing lets the recharge callbacks call this more than once without error.
     */
    private void dismissDialog(b1.LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void lotOrderSuccessByAct(final Activity mContext, final String bookid, final String chapterId, final String result) {
        // Runs off the UI thread because it reads the shelf database and may download chapters.
        t1.Threads.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    BookInfo bookInfo = n2.ShelfDatabase.getBook(mContext, bookid);
                    // The chapter after the purchased one is looked up because markPaid takes its
                    // catalog id; a book that is not on the shelf yields null and the outer catch
                    // ends the work.
                    CatelogInfo catelgInfo = n2.ShelfDatabase.getChapter(mContext, bookInfo.bookid, chapterId);
                    CatelogInfo catalog2 = n2.ShelfDatabase.nextChapter(mContext, catelgInfo);
                    PayLotOrderBeanInfo bean = null;
                    try {
                        bean = new PayLotOrderBeanInfo().parseJSON(new JSONObject(result));
                    } catch (Exception ex) {
                        ALog.H(ex);
                    }

                    // An unparseable result or an empty chapter list stops here without touching
                    // the database.
                    if (bean == null || bean.chapterInfos == null || bean.chapterInfos.size() <= 0) {
                        return;
                    }
                    //更新数据库数据
                    boolean isNeedRefresh = u1.ChapterManager.getInstance().markPaid(bean.chapterInfos, bookInfo, catalog2.catelogid).changed();
                    if (isNeedRefresh) {
                        if (bean.chapterInfos != null && bean.chapterInfos.size() > 0) {
                            u1.ChapterManager.getInstance().log("异步处理 章节更新和下载,章节数量:" + bean.chapterInfos.size() + ",章节信息为：" + bean.chapterInfos.toString());
                            u1.ChapterManager.getInstance().download(mContext, bean.chapterInfos, bookInfo, catalog2, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 打开搜索页
     *
     * @param data data
     */
    @Override
    @JavascriptInterface
    public void openSearch(String data) {

        // The click listener fires even when the payload is unusable and nothing is opened.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
        ALog.d(TAG, "(openSearch) json:" + data);
        JSONObject jsonObject = optJSONObject(data);
        if (jsonObject != null) {
            //搜索关键字
            String keyword = jsonObject.optString("keyword");
            // A keyword opens the search results directly with source "3"; without one the empty
            // search page opens.
            if (!TextUtils.isEmpty(keyword)) {
                SearchActivity.toSearch(mActivity, keyword, "3");
            } else {
                SearchActivity.launch(mActivity);
            }
        }
    }


    /**
     * 发放阅读时长激励奖励
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void exitReadAccessBook(String json) {
        // Reports task "11" with the given id, then makes sure the book is on the shelf; an empty
        // bookId or malformed JSON returns silently, because the outer catch swallows everything.
        try {
            JSONObject obj = new JSONObject(json);
            final String bookId = obj.optString("bookId");
            final String id = obj.optString("id");
            final String msg = obj.optString("msg");
            if (TextUtils.isEmpty(bookId)) {
                return;
            }
            // The server call and database writes run on io; the toast and the JS callback run on
            // the main thread.
            Single.create(new SingleOnSubscribe<UserGrowBean>() {
                @Override
                public void subscribe(SingleEmitter<UserGrowBean> e) throws Exception {
                    PublicBean pbBean = ServerApi.getInstance().reportTask("11", id, null);

                    // When the book already has a shelf row it is only marked added (isAddBook 2);
                    // otherwise the book info is fetched and its catalog saved before a new row is
                    // written.
                    if (pbBean != null && pbBean.isSuccess()) {
                        BookInfo bookInfo = n2.ShelfDatabase.getBook(d_2.context(), bookId);
                        if (bookInfo != null) {
                            bookInfo.bookid = bookId;
                            bookInfo.isAddBook = 2;
                            n2.ShelfDatabase.updateBook(d_2.context(), bookInfo);
                            ((SingleEmitter) e).onSuccess(pbBean);
                            return;
                        } else {
                            BookInfoResBeanInfo infoBean = ServerApi.getInstance(mActivity).getBookInfo(bookId, 1);
                            if (infoBean != null && infoBean.getBookInfoBean() != null) {
                                List<BookInfoResBeanInfo.ChapterInfo> list = infoBean.getBookInfoBean().getBookChapterBeanList();
                                if (!Lists.isEmpty(list)) {
                                    CatalogSaver.save(mActivity, list, infoBean.getBookInfoBean().getBookDetailInfoResBean(), true, null);
                                    //加入书架(在章节下载成功后调用)
                                    BookInfo bookInfo2 = new BookInfo();
                                    bookInfo2.bookid = bookId;
                                    bookInfo2.isAddBook = 2;
                                    n2.ShelfDatabase.updateBook(d_2.context(), bookInfo2);
                                    ((SingleEmitter) e).onSuccess(pbBean);
                                    return;
                                }
                            }
                        }
                    }
                    // Any failed report, missing book info or empty chapter list ends in the
                    // "领取失败" (claim failed) toast.
                    e.onError(new RuntimeException());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserGrowBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(UserGrowBean item) {
                    if (!TextUtils.isEmpty(msg)) {
                        Toasts.show(msg);
                    }
                    if (mWebView != null) {
                        // contractSuccessCallback tells the page the reward step finished; it is
                        // skipped once the WebView is destroyed.
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, JsUtils.PREFIX + JsUtils.call("contractSuccessCallback", ""));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toasts.show("领取失败");
                    ALog.G(e);
                }
            });


        } catch (Exception ex) {

        }
    }

    /**
     * 同意使用协议
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void agreeUseProtocol(String json) {
        // The payload is ignored; the agreement flag is stored as true.
        n2.AppSettings.getInstance().setProtocolAgreed(true);
    }

    @Override
    @JavascriptInterface
    public void openBook(String json) {
        // mode 2 opens the detail page; any other value, including a missing mode (0), opens the
        // reader at its default position.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
        ALog.d(TAG, "(openBook) json:" + json);
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            String bookId = jsonObject.optString("bookId");
            int bookMode = jsonObject.optInt("mode");
            if (bookMode == 2) {
                BookDetailActivity.launch(mActivity, bookId);
            } else {
                x1.Navigator.openReader(mActivity, 1, -1, bookId, null, 0L, false);
            }
        }
    }

    /**
     * 打开频道页
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void openChannelPage(String json) {
        ALog.d(TAG, "(openChannelPage) json:" + json);
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            // The channel id is read from the key "channelId1"; a missing key gives "" and the
            // page still opens.
            String channelId = jsonObject.optString("channelId1");
            String channelType = jsonObject.optString("channelType");
            String title = jsonObject.optString("title");
            CommonStorePageActivity.launch(mActivity, channelType, channelId, title);
        }
    }

    @Override
    @JavascriptInterface
    public void openPersonAccount(String json) {
        ALog.d(TAG, "(openPersonAccount) json:" + json);

        // The loading dialog is shown only when no user id exists yet, but register runs either
        // way and opens the account page on success.
        if (TextUtils.isEmpty(n2.AppSettings.getInstance(d_2.context()).getUserId())) {
            showLoaddingDialog("正在注册中...");
        }
        UserRegister.getInstance().register(mActivity, new Listener() {
            @Override
            public void onFail(Map<String, String> result) {
                dismissLoaddingDialog();
                Toasts.show(mActivity.getString(R.string.str_register_fail));
            }

            @Override
            public void onSuccess(int status, Map<String, String> result) {
                dismissLoaddingDialog();
                PersonAccountActivity.launch(mActivity);
            }
        });

    }

    /**
     * 跳转充值界面
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void openRechargeList(String json) {
        onViewClick();
        ALog.d(TAG, "(openRechargeList) json:" + json);
        // operatefrom from the host intent is forwarded as the login source; it stays "" when the
        // activity has no intent.
        String loginFrom = "";
        if (mActivity.getIntent() != null) {
            loginFrom = mActivity.getIntent().getStringExtra("operatefrom");
        }

        if (!TextUtils.isEmpty(uFrom)) {
            CountEvents.logValue(mActivity, uFrom + "from_recharge", null, 1L);
        }
        // This listener only logs the outcome; the page receives no callback from this entry
        // point.
        Listener mOnRechargeListener = new Listener() {
            @Override
            public void onFail(Map<String, String> result) {
                ALog.g("WebManager: recharge onFail->" + result);
            }

            @Override
            public void onSuccess(int status, Map<String, String> result) {
                ALog.g("WebManager: recharge onSuccess->" + result);
            }
        };

        // Opens the recharge list with the fixed source "活动" (activity) and no coupon id.
        RechargeLauncher.openWithCoupon(mActivity, mOnRechargeListener, loginFrom, "活动", RechargeAction.RECHARGE.ordinal(), null, null, null, null, "");
    }

    /**
     * 跳转充值记录
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openRechargeRecord(String json) {
        ALog.d(TAG, "(openRechargeRecord) json:" + json);
        // Same register-then-open pattern as openPersonAccount.
        if (TextUtils.isEmpty(n2.AppSettings.getInstance(d_2.context()).getUserId())) {
            showLoaddingDialog("正在注册中...");
        }
        UserRegister.getInstance().register(mActivity, new Listener() {
            @Override
            public void onFail(Map<String, String> result) {
                dismissLoaddingDialog();
                Toasts.show(mActivity.getString(R.string.str_register_fail));
            }

            @Override
            public void onSuccess(int status, Map<String, String> result) {
                dismissLoaddingDialog();
                RechargeRecordActivity.launch(mActivity);
            }
        });
    }

    /**
     * 打开云书架界面
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openCloudBookShelf(String json) {
        ALog.d(TAG, "(openCloudBookShelf) json:" + json);
        // Same register-then-open pattern; a failed registration shows the failure toast and opens
        // nothing.
        if (TextUtils.isEmpty(n2.AppSettings.getInstance(d_2.context()).getUserId())) {
            showLoaddingDialog("正在注册中...");
        }
        UserRegister.getInstance().register(mActivity, new Listener() {
            @Override
            public void onFail(Map<String, String> result) {
                dismissLoaddingDialog();
                Toasts.show(mActivity.getString(R.string.str_register_fail));
            }

            @Override
            public void onSuccess(int status, Map<String, String> result) {
                dismissLoaddingDialog();
                CloudBookShelfActivity.launch(mActivity);
            }
        });
    }

    /**
     * 选择分类界面
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openSecondType(String json) {
        ALog.d(TAG, "(openSecondType) json:" + json);
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            String title = jsonObject.optString("title");
            String firstCid = jsonObject.optString("firstCid");
            String secondCid = jsonObject.optString("secondCid");

            // isVip takes priority; otherwise all three of title, firstCid and secondCid must be
            // present or nothing opens.
            boolean isVip = jsonObject.optBoolean("isVip");
            if (isVip) {
                MainTypeDetailActivity.launchVip(mActivity, title, "");
            } else if (!TextUtils.isEmpty(title)
                    && !TextUtils.isEmpty(firstCid) && !TextUtils.isEmpty(secondCid)) {
                MainTypeDetailActivity.launch(mActivity, title, firstCid, secondCid);
            }
        }
    }

    /**
     * 跳转消费总额
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openConsumeBookSum(String json) {
        ALog.d(TAG, "(openConsumeBookSum) json:" + json);

        // Same register-then-open pattern as openPersonAccount.
        if (TextUtils.isEmpty(n2.AppSettings.getInstance(d_2.context()).getUserId())) {
            showLoaddingDialog("正在注册中...");
        }
        UserRegister.getInstance().register(mActivity, new Listener() {
            @Override
            public void onFail(Map<String, String> result) {
                dismissLoaddingDialog();
                Toasts.show(mActivity.getString(R.string.str_register_fail));
            }

            @Override
            public void onSuccess(int status, Map<String, String> result) {
                dismissLoaddingDialog();
                ConsumeBookSumActivity.launch(mActivity);
            }
        });


    }

    /**
     * 打开消息反馈
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openFeedBack(String json) {
        ALog.d(TAG, "(openFeedBack) json:" + json);
        PersonFeedBackActivity.launch(mActivity);
    }

    /**
     * 刷新
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void refresh(String json) {
        // Delegates to the host; nothing happens when no refresh listener is set.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * 播放激励视频广告
     *
     * @param json 数据
     */
    @JavascriptInterface
    public void showAdVideo(String json) {
        // module and both callbacks are optional; a malformed payload is printed and no ad is
        // shown.
        try {
            JSONObject adData = new JSONObject(json);
            final String module = adData.optString("module");
            final String completeCallback = adData.optString("completeCallback");
            // The callbacks are script strings loaded as URLs into the WebView, so the page must
            // send complete javascript: URLs.
            final String closeCallback = adData.optString("closeCallback");
            if (a0.RewardVideoSwitch.isEnabled()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAd(module, completeCallback, closeCallback);
                    }
                });
            } else {
                // With reward video switched off the close callback runs at once, so the page
                // takes its not-rewarded path without playing an ad.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, closeCallback);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void canShow(String js) {
        // Controls whether the host dialog is shown once the page is ready; empty or malformed
        // input does nothing.
        if (!TextUtils.isEmpty(js)) {
            try {
                JSONObject jo = new JSONObject(js);

                String isShow = jo.optString("isShow");
                if (mAbsDialog != null && mAbsDialog instanceof WebDialog) {
                    // shieldBackKey is static on WebDialog, so the value set here applies to every
                    // WebDialog, not only this one.
                    WebDialog.shieldBackKey = jo.optBoolean("isShield");
                }
                if ("1".equals(isShow)) {
                    if (mAbsDialog != null) {
                        t1.Threads.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                // With an onReadyListener installed, the host decides when to show
                                // the dialog; otherwise it is shown directly on the main thread.
                                if (onReadyListener == null) {
                                    mAbsDialog.show();
                                } else {
                                    onReadyListener.onReady();
                                }

                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAd(final String module, final String completeCallback, final String closeCallback) {

        // Checked again because showAd is public and may be called without going through
        // showAdVideo.
        if (!a0.RewardVideoSwitch.isEnabled()) {
            return;
        }
        // When a host dialog exists it is shown again as the loading state; otherwise a
        // LoadingDialog is created and kept in mAbsDialog for later ads.
        if (mAbsDialog == null) {
            mAbsDialog = new b1.LoadingDialog(mActivity);
        }
        mAbsDialog.show();


        // rewarded starts false and is set only by onReward, so onAdClose runs the complete
        // callback only after a reward was granted.
        RewardVideoListener listener = new RewardVideoListener() {

            private boolean rewarded;

            @Override
            public void onLoad(String adId) {
                // Ad event codes used here: "0" load, "1" show, "2" click, "4" reward; logAdEvent
                // drops them when module is null.
                logAdEvent(adId, "0", module);
            }

            @Override
            public void onLoaded(String adId) {

            }

            @Override
            public void onAdShow(String adId) {
                // The loading state ends as soon as the ad is on screen, and on error in onError
                // below.
                mAbsDialog.dismiss();
                logAdEvent(adId, "1", module);
            }

            @Override
            public void onAdVideoBarClick(String adId) {
                logAdEvent(adId, "2", module);
            }

            @Override
            public void onReward(String adId) {
                rewarded = true;
                logAdEvent(adId, "4", module);
            }

            @Override
            public void onVideoError(String adId) {
            }

            @Override
            public void onError(String adId, String code, String msg) {
                mAbsDialog.dismiss();
                if (!TextUtils.isEmpty(closeCallback)) {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, closeCallback);
                }
                Events.adError(adId, msg);
            }

            @Override
            public void onAdClose(String adId) {
                if (rewarded) {
                    if (!TextUtils.isEmpty(completeCallback)) {
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, completeCallback);
                    }
                } else {
                    if (!TextUtils.isEmpty(closeCallback)) {
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, closeCallback);
                    }
                }
            }
        };
        // This flow always plays position 0; the position-based flows below choose their own.
        RewardVideo.play(mActivity, 0, listener);
    }

    /**
     * 广告事件埋点
     *
     * @param adId   广告id
     * @param action 动作
     * @param module 模块，为空时不记录
     */
    public void logAdEvent(String adId, String action, String module) {
        // A null module means the caller does not want the ad logged; an empty string is still
        // logged.
        if (module == null) {
            return;
        }
        v1.EventLog.getInstance().ad(module, action, adId, "4");
    }

    /**
     * 今日阅读时长
     *
     * @return long
     */
    @JavascriptInterface
    public long getTodayReadTime() {
        // Read from AppSettings; the page receives the long value directly.
        return n2.AppSettings.getInstance().getTodayReadTime();
    }

    /**
     * 打开我的阅读时长
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openMyReadTime(String json) {
        // Ad-free users do not get the read-time page; the call does nothing for them.
        if (!n2.AppSettings.getInstance(mActivity).isAdFreeUser()) {
            s3.PageRouter.getInstance().openMyReadTime(mActivity);
        }
    }

    /**
     * 打开签到页面
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openToSign(String json) {
        ALog.d(TAG, "(openToSign) json:" + json);
        // Ad-free users get a tip instead of the sign page, using d_2.adFreeTip when non-empty and
        // the string resource otherwise.
        if (n2.AppSettings.getInstance(mActivity).isAdFreeUser()) {
            String adFreeTextTip = d_2.adFreeTip;
            if (TextUtils.isEmpty(adFreeTextTip)) {
                adFreeTextTip = mActivity.getString(R.string.str_ad_free_user_tip);
            }
            Toasts.show(adFreeTextTip);
        } else {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onClick();
            }
            s3.PageRouter.getInstance().openSignTab("sj", "H5", mActivity);
        }

    }

    /**
     * 弹窗退出app
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void exitApp(String json) {
        // The payload is ignored; AppExit decides how the app closes.
        AppExit.getInstance().exit(mActivity);
    }

    /**
     * 打开vip详情
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openVip(String json) {
        onViewClick();
        ALog.d(TAG, "(openVip) json:" + json);
        // Opens the VIP center page with a fixed title "我的VIP" (my VIP); the is.my.vip flag marks
        // it for CenterDetailActivity.
        Intent intent = new Intent(mActivity, CenterDetailActivity.class);
        intent.putExtra("url", n2.AppSettings.getInstance(mActivity).getMyVipUrl());
        intent.putExtra("notiTitle", "我的VIP");
        intent.putExtra("is.my.vip", true);
        mActivity.startActivity(intent);
        s8.BaseActivity.showActivity(mActivity);
    }


    /**
     * 打开限免
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openLimitFree(String json) {
        ALog.d(TAG, "(openLimitFree) json:" + json);
        // Opens the limited-free page; the payload is ignored.
        SpecialOfferBookActivity.launch(mActivity);
    }

    /**
     * 打开免费专区
     *
     * @param json 数据
     */
    @Override
    @JavascriptInterface
    public void openNewLimitFree(String json) {
        ALog.d(TAG, "(openLimitFree) json:" + json);
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
        // "bs_plus_" is passed as the source tag of the free area page.
        FreeAreaActivity.launch(mActivity, "bs_plus_");
    }

    /**
     * 打开排行榜
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void openRankTop(String json) {
        ALog.d(TAG, "(openRankTop) json:" + json);
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
        // Opens the ranking page; the payload is only logged.
        RankTopActivity.lauch(mActivity);
    }

    private void showLoaddingDialog(String message) {
        // Only s8.BaseActivity hosts can show this dialog; in any other host the call does
        // nothing, and so does the matching dismiss.
        if (mActivity != null && mActivity instanceof s8.BaseActivity) {
            ((s8.BaseActivity) mActivity).showDialog(message);
        }
    }

    private void dismissLoaddingDialog() {
        if (mActivity != null && mActivity instanceof s8.BaseActivity) {
            ((s8.BaseActivity) mActivity).dissMissDialog();
        }
    }

    /**
     * 打开我的评论
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void openBookCommentPersonCenter(String json) {
        ALog.d(TAG, "(openBookCommentPersonCenter) json:" + json);
        // Same register-then-open pattern as openPersonAccount.
        if (TextUtils.isEmpty(n2.AppSettings.getInstance(d_2.context()).getUserId())) {
            showLoaddingDialog("正在注册中...");
        }
        UserRegister.getInstance().register(mActivity, new Listener() {
            @Override
            public void onFail(Map<String, String> result) {
                dismissLoaddingDialog();
                Toasts.show(mActivity.getString(R.string.str_register_fail));
            }

            @Override
            public void onSuccess(int status, Map<String, String> result) {
                dismissLoaddingDialog();
                BookCommentPersonCenterActivity.launch(mActivity);
            }
        });
    }

    /**
     * 打开小程序
     *
     * @param json json
     */
    @JavascriptInterface
    public void openMiniProgram(String json) {
        if (mActivity == null) {
            return;
        }
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            String miniName = jsonObject.optString("miniName");
            String miniPath = jsonObject.optString("miniPath");
            // miniType is read from the query of miniPath and only "1" or "2" are accepted;
            // "pages/a?miniType=2" gives 2, any other value gives 0.
            String miniType = UrlUtils.getParam(miniPath, "miniType");
            int miniTypeInt = 0;
            if ("1".equals(miniType) || "2".equals(miniType)) {
                miniTypeInt = Integer.parseInt(miniType);
            }

            String uId = n2.AppSettings.getInstance().getUserId();
            // The user id is written into miniPath as appUserId, so the mini program receives the
            // app's user.
            String appUserId = UrlUtils.setParam(miniPath, "appUserId", uId);
            q2.ShareUtils.openMiniProgram(mActivity, miniName, appUserId, miniTypeInt);
        }
    }

    /**
     * 打开分享奖励页
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void openShareBonusPage(String json) {
        ShareBonusActivity.launch(mActivity);
    }

    /**
     * 打开计步页面
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void openStepPage(String json) {
        // The raw JSON is handed to the step page, which reads it itself.
        StepActivity.launch(mActivity, json);
    }

    /**
     * toMainTab
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void toMainTab(String json) {
        ALog.d(TAG, "(toMainTab) json:" + json);
        // tooFast also stamps lastDetailTime when it lets the call through, so this call throttles
        // the other throttled entry points too.
        if (mActivity == null || tooFast()) {
            return;
        }
        MainTabBean mainTabBean;
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject obj = new JSONObject(json);
            String tabName = obj.optString("tabName");
            if (TextUtils.isEmpty(tabName)) {
                return;
            }
            // The tab is looked up by name; an unknown name gives null and nothing opens.
            mainTabBean = MainTabs.getInstance().getTab(tabName);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // The index is checked against the current tab count before launching, and any error
            // while launching is swallowed.
            if (mainTabBean != null && mainTabBean.index < MainTabs.getInstance()
                    .getTabs().size()) {
                Main2Activity.launch(mActivity, mainTabBean.index);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 页面滚动百分比
     *
     * @return float
     */
    public float getmPercent() {
        return mPercent;
    }

    /**
     * setPh
     *
     * @param ph ph
     */
    @JavascriptInterface
    public void setPh(String ph) {
        try {
            ALog.b("setPh" + ph);
            // A non-numeric value fails Integer.valueOf and is ignored.
            n2.AppSettings.getInstance(mActivity).setPh(Integer.valueOf(ph));
        } catch (Exception e) {
        }
    }

    /**
     * 分享
     *
     * @param json     json
     * @param viewPage viewPage
     */
    public void shareXSPToWX(String json, int viewPage) {
        // Only a CenterDetailActivity host with a non-empty share url shows the share panel; other
        // hosts parse the data and do nothing, and a parse error shows the share-failed toast.
        if (!TextUtils.isEmpty(json)) {
            try {
                ShareInfo shareInfoBean = new ShareInfo();
                shareInfoBean.parse(json);
                shareInfoBean.page = viewPage;
                if(mActivity!=null&&mActivity instanceof CenterDetailActivity){
                    if(!TextUtils.isEmpty(shareInfoBean.url)){
                        ((CenterDetailActivity)mActivity).showShare(shareInfoBean);
                    }
                }
            } catch (Exception e) {
                Toasts.show(mActivity.getString(R.string.str_share_failed));
            }
        }
    }

    /**
     * setFailTaskId
     *
     * @param failTaskId failTaskId
     */
    @JavascriptInterface
    public void setFailTaskId(String failTaskId) {
        // Persisted in AppSettings; the reward-video flows also write it before playing and clear
        // it when the ad closes, so the page can read the id of a task whose video has not closed
        // yet.
        n2.AppSettings.getInstance().setFailTaskId(failTaskId);
    }

    /**
     * getFailTaskId
     *
     * @return failTaskId
     */
    @JavascriptInterface
    public String getFailTaskId() {
        return n2.AppSettings.getInstance().getFailTaskId();
    }

    /**
     * showRewardVideoAd
     *
     * @param json json
     */
    @JavascriptInterface
    public void showRewardVideoAd(final String json) {

        // Switches to the main thread because the flow shows dialogs and toasts.
        t1.Threads.runOnMain(new Runnable() {
            @Override
            public void run() {
                showRewardVideoAdOnMainThread(json);
            }
        });
    }

    private void showRewardVideoAdOnMainThread(String json) {

        // Without a network only a toast is shown and the page gets no callback.
        if (!Network.isAvailable(mActivity)) {
            u8.Toasts.show("网络异常请检查网络！");
            return;
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (obj == null) {
            return;
        }

        final String adPositionStr = obj.optString("adPosition", "");
        final String actId = obj.optString("actId", "");
        final String actType = obj.optString("actType", "");
        // 13 is the fallback position when adPosition is missing or not a number.
        int adPosition = 13;
        try {
            adPosition = Integer.valueOf(adPositionStr);
        } catch (Exception ex) {
        }
        // An unsupported position shows a toast and logs adError with the position in both id and
        // message, and the page gets no callback.
        if (!y.RewardAdPositions.getInstance().isSupportAdByPosition(adPosition)) {
            u8.Toasts.show("暂无可播放的视频,请稍后重试！");
            Events.adError("position" + adPosition, "未匹配到位置" + adPosition
                    + "对应的广告位id");
            return;
        }

        if (mAbsDialog == null) {
            mAbsDialog = new b1.LoadingDialog(mActivity);
        }
        mAbsDialog.show();


        // Each event logs "ad_v2" with action "1" show, "2" click, "3" error or "4" reward, plus
        // an ad_pub event through logAdEvent (the click is logged under sign_task).
        RewardVideoListener listener = new RewardVideoListener() {
            private boolean rewarded;

            @Override
            public void onLoad(String adId) {
                logAdEvent(adId, "0", "ad_pub");
            }

            @Override
            public void onLoaded(String adId) {

            }

            @Override
            public void onAdShow(final String adId) {
                // onAdShow may arrive off the UI thread, so the page callback and the dialog
                // dismissal are posted to it.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("activityId", actId);
                        params.put("action", "1");
                        params.put("adPosition", adPositionStr);
                        params.put("adid", adId);
                        Awards.logAdEvent("ad_v2", params);

                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoShowCallBack", ""));
                        mAbsDialog.dismiss();
                        logAdEvent(adId, "1", "ad_pub");
                    }
                });
            }

            @Override
            public void onAdVideoBarClick(String adId) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("activityId", actId);
                params.put("action", "2");
                params.put("adPosition", adPositionStr);
                params.put("adid", adId);
                Awards.logAdEvent("ad_v2", params);

                mAbsDialog.dismiss();
                logAdEvent(adId, "2", "sign_task");
            }

            @Override
            public void onReward(String adId) {
                rewarded = true;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("activityId", actId);
                params.put("action", "4");
                params.put("adPosition", adPositionStr);
                params.put("adid", adId);
                Awards.logAdEvent("ad_v2", params);

                logAdEvent(adId, "4", "ad_pub");
                // The award is claimed with the page's actType and actId, and the page learns the
                // result through videoCompleteCallBack("1") or ("0").
                Awards.claim(actType, actId, new Awards.ClaimCallback() {
                    @Override
                    public void onSuccess() {
                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoCompleteCallBack", "1"));
                    }

                    @Override
                    public void onFail(String msg) {
                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoCompleteCallBack", "0"));

                    }
                });
            }

            // A video error reports "0" to the page but does not dismiss the loading dialog; that
            // is left to onError or onAdClose.
            @Override
            public void onVideoError(String adId) {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("activityId", actId);
                params.put("action", "3");
                params.put("adPosition", adPositionStr);
                params.put("adid", adId);
                Awards.logAdEvent("ad_v2", params);

                logAdEvent(adId, "5", "ad_pub");
                JsRunner.run(mActivity, mWebView, JsUtils.call("videoCompleteCallBack", "0"));

            }


            @Override
            public void onError(final String adId, final String code, final String msg) {
                // Errors are handled on the UI thread: log, dismiss, report "0" to the page, then
                // toast with the SDK error code.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Events.adError(adId, msg);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("activityId", actId);
                        params.put("action", "3");
                        params.put("adPosition", adPositionStr);
                        params.put("msg", msg);
                        params.put("adid", adId);
                        Awards.logAdEvent("ad_v2", params);
                        logAdEvent(adId, "5", "ad_pub");
                        mAbsDialog.dismiss();

                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoCompleteCallBack", "0"));

                        u8.Toasts.show("暂无可播放的视频,请稍后重试！(" + code + ")");
                    }
                });
            }

            @Override
            public void onAdClose(String adId) {
                // The page always gets onVideoClose; without a reward the user is told the video
                // was incomplete, and the pending task id is cleared either way.
                if (mAbsDialog != null) {
                    mAbsDialog.dismiss();
                }
                if (!rewarded) {
                    u8.Toasts.show("视频播放未完成，无法获取奖励，请重试");
                }
                n2.AppSettings.getInstance().setFailTaskId("");

                JsRunner.run(mActivity, mWebView, JsUtils.call("onVideoClose", ""));
            }
        };
        // The task id is stored after play is requested and before the ad closes, so it stays set
        // for exactly as long as the video is open.
        RewardVideo.play(mActivity, adPosition, listener);
        u8.Toasts.showMessage("完整看完短视频，可获得奖励");
        n2.AppSettings.getInstance().setFailTaskId(actId);
    }

    /**
     * 签到任务激励视频
     *
     * @param type          类型
     * @param activityId    活动id
     * @param adPositionStr 广告位置
     */
    public void showSignTaskADVideo(final String type, final String activityId, String adPositionStr) {
        if (!Network.isAvailable(mActivity)) {
            u8.Toasts.show("网络异常请检查网络！");
            return;
        }
        // 19 is this flow's fallback position; supported-position checks and the loading dialog
        // match showRewardVideoAdOnMainThread.
        int adPosition = 19;
        try {
            adPosition = Integer.valueOf(adPositionStr);
        } catch (Exception ex) {
        }
        if (!y.RewardAdPositions.getInstance().isSupportAdByPosition(adPosition)) {
            u8.Toasts.show("暂无可播放的视频,请稍后重试！");
            Events.adError("position" + adPosition, "未匹配到位置" + adPosition
                    + "对应的广告位id");
            return;
        }
        if (mAbsDialog == null) {
            mAbsDialog = new b1.LoadingDialog(mActivity);
        }
        mAbsDialog.show();

        // Same event scheme as showRewardVideoAdOnMainThread, except the logs carry "type" instead
        // of adPosition and a video error does not call the page.
        RewardVideoListener listener = new RewardVideoListener() {
            private boolean rewarded;

            @Override
            public void onAdClose(String adId) {
                if (mAbsDialog != null) {
                    mAbsDialog.dismiss();
                }
                // onVideoClose runs before the incomplete-video toast and the task id reset.
                JsRunner.run(mActivity, mWebView, JsUtils.call("onVideoClose", ""));
                if (!rewarded) {
                    u8.Toasts.show("视频播放未完成，无法获取奖励，请重试");
                }
                n2.AppSettings.getInstance().setFailTaskId("");
            }

            @Override
            public void onAdShow(final String adId) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("activityId", activityId);
                        params.put("action", "1");
                        params.put("type", type);
                        params.put("adid", adId);
                        Awards.logAdEvent("ad_v2", params);
                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoShowCallBack", ""));
                        mAbsDialog.dismiss();
                        logAdEvent(adId, "1", "ad_pub");
                    }
                });
            }

            @Override
            public void onAdVideoBarClick(String adId) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("activityId", activityId);
                params.put("action", "2");
                params.put("type", type);
                params.put("adid", adId);
                Awards.logAdEvent("ad_v2", params);
                mAbsDialog.dismiss();
                logAdEvent(adId, "2", "sign_task");
            }

            @Override
            public void onError(final String adId, final String code, final String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Events.adError(adId, msg);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("activityId", activityId);
                        params.put("action", "3");
                        params.put("msg", msg);
                        params.put("type", type);
                        params.put("adid", adId);
                        Awards.logAdEvent("ad_v2", params);
                        logAdEvent(adId, "5", "ad_pub");
                        mAbsDialog.dismiss();
                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoCompleteCallBack", "0"));
                        u8.Toasts.show("暂无可播放的视频,请稍后重试！(" + code + ")");
                    }
                });
            }

            @Override
            public void onLoad(String adId) {
                logAdEvent(adId, "0", "ad_pub");
            }

            @Override
            public void onReward(String adId) {
                rewarded = true;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("activityId", activityId);
                params.put("action", "4");
                params.put("type", type);
                params.put("adid", adId);
                Awards.logAdEvent("ad_v2", params);
                logAdEvent(adId, "4", "ad_pub");
                // The claim passes null as the first argument with the task type and activity id;
                // the result reaches the page through videoCompleteCallBack.
                Awards.claim(null, type, activityId, new Awards.ClaimCallback() {
                    @Override
                    public void onFail(String msg) {
                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoCompleteCallBack", "0"));
                    }

                    @Override
                    public void onSuccess() {
                        JsRunner.run(mActivity, mWebView, JsUtils.call("videoCompleteCallBack", "1"));
                    }
                });
            }

            @Override
            public void onVideoError(String adId) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("activityId", activityId);
                params.put("action", "3");
                params.put("type", type);
                params.put("adid", adId);
                Awards.logAdEvent("ad_v2", params);
                logAdEvent(adId, "5", "ad_pub");
            }

            @Override
            public void onLoaded(String adId) {
            }
        };
        // The toast and the stored task id follow the play request, as in the other reward-video
        // flow.
        RewardVideo.play(mActivity, adPosition, listener);
        u8.Toasts.showMessage("完整看完30秒短视频，可获得奖励");
        n2.AppSettings.getInstance().setFailTaskId(activityId);
    }

    /**
     * 展示广告奖励弹窗
     *
     * @param json json
     */
    @JavascriptInterface
    public void showAdAwardDialog(String json) {
        // type selects the flow: "1" sign dialog, "2" sign_task dialog, "3" play the sign-task
        // video directly, "4" replay dialog; any other type does nothing.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            String title = obj.optString("title");
            String type = obj.optString("type");
            final String taskId = obj.optString("taskId");
            String buttonWord = obj.optString("butWord");
            final String adPosition = obj.optString("adPosition");
            CellRechargeBean rechargeBean = null;
            try {
                // signPopupOper is optional and its parse errors are swallowed, so rechargeBean
                // may be null or only partly filled when it reaches the dialog.
                JSONObject popupObject = obj.optJSONObject("signPopupOper");
                if (popupObject != null) {
                    rechargeBean = new CellRechargeBean();
                    try {
                        rechargeBean.parse(popupObject);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            if (TextUtils.equals("1", type)) {
                showAdDialog(mActivity, taskId, title, buttonWord, "sign", rechargeBean);
            } else if (TextUtils.equals("2", type)) {
                showAdDialog(mActivity, taskId, title, buttonWord, "sign_task", rechargeBean);
            } else if (TextUtils.equals("3", type)) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSignTaskADVideo("sign_task", taskId, adPosition);
                    }
                });
            } else if (TextUtils.equals("4", type)) {
                // Type 4 is shown only when position 11 has an ad available; a shown replay dialog
                // also clears the pending task id.
                if (!y.RewardAdPositions.getInstance().isAdAvailableByPosition(11)) {
                    return;
                }
                showAdDialog(mActivity, taskId, title, buttonWord, "sign_replay", rechargeBean);
                n2.AppSettings.getInstance().setFailTaskId("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAdDialog(Activity activity, final String taskId, final String title, final String buttonWord,
                              final String actType, final CellRechargeBean rechargeBean) {
        // The dialog is built on the UI thread, but the exposure event below is logged at once on
        // the calling thread, before the dialog actually appears.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Awards.showAwardDialog(mActivity, taskId, title, buttonWord, 0, 0, actType, rechargeBean, new Awards.DismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the dialog by any means notifies the page through
                        // closeDialogCallBack.
                        JsRunner.run(mActivity, mWebView, JsUtils.call("closeDialogCallBack", ""));
                    }
                });
            }
        });
        Events.awardDialog(title, null, taskId, "曝光", actType, 0);
    }

    /**
     * 签到页播放激励视频
     *
     * @param json json
     */
    @JavascriptInterface
    public void signShowAdVideo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            String adCode = obj.optString("adCode");
            String activityId = obj.optString("activityId");
            // Both adCode and activityId are required; adCode is passed as the ad position string,
            // so a non-numeric code falls back to position 19.
            if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(activityId)) {
                Toasts.showMessage("id为空");
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSignTaskADVideo("sign", activityId, adCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否支持指定功能
     *
     * @param key key
     * @return boolean
     */
    @JavascriptInterface
    public boolean getSupportByKey(String key) {
        // Only "fun_ad_video" is recognized; every other key answers false.
        if (TextUtils.equals(key, "fun_ad_video")) {
            return a0.RewardVideoSwitch.isEnabled();
        }
        return false;
    }

    /**
     * showShare
     *
     * @param json json
     */
    @JavascriptInterface
    public void showShare(String json) {
        // Page 0 marks shares started through "bookSotre"; "JSObj" shares use page 1.
        shareXSPToWX(json, 0);
    }

    @JavascriptInterface
    public void openNotify() {
        // The activity and fragment branches are independent and both mark the host for reload
        // with status "8" after opening the notification settings.
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            isSignInNOtify = true;
            NotificationSettings.open(mActivity);
            ((CenterDetailActivity) mActivity).changeReloadStatus(true, "8");
        }
        if (mActivity != null && mFragment instanceof MainSignFragment) {
            isSignInNOtify = true;
            NotificationSettings.open(mActivity);
            ((MainSignFragment) mFragment).changeReloadStatus(true, "8");
        }
    }

    /**
     * setPageInfo
     * <p>
     * js 上报页面 埋点信息
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void setPageInfo(String json) {
        // Forwards the four content fields to the page-info listener; malformed JSON or a missing
        // listener does nothing.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                String contentId = obj.optString("content_id");
                String contentName = obj.optString("content_name");
                String contentPos = obj.optString("content_pos");
                String contentType = obj.optString("content_type");
                if (mOnPageInfoListener != null) {
                    mOnPageInfoListener.onPageInfo(contentId, contentName, contentPos, contentType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getH5ActivityJSON
     * <p>
     * js 获取活动用户信息
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public String getH5ActivityJSON(String json) {
        // sign "1" returns a signed payload for any user; otherwise a payload is returned only for
        // a logged-in user with a user id, and every other case returns "".
        String sign = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                sign = obj.optString("sign");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String result = "";
        if ("1".equals(sign)) {
            Map<String, String> pub = ServerApi.getInstance().commonParams(true);
            HashMap pri = new HashMap<>();
            boolean isLogin = n2.AppSettings.getInstance(d_2.context()).isLoggedIn();
            pri.put("isLogin", isLogin ? "1" : "2");
            pri.put("sex", "" + n2.AppSettings.getInstance(d_2.context()).getSex());
            pri.put("uId", n2.AppSettings.getInstance().getUserId());
            // key_sign is computed from pri and pub before it is added to pri, so the signature
            // covers the pri map without its own key.
            pri.put("key_sign", ServerApi.getInstance().sign(pri, pub));

            HashMap params = new HashMap<>();
            params.put("pri", pri);
            params.put("pub", pub);
            // The JSON {pri, pub} is URL-encoded as UTF-8, so the page must decode it; a space,
            // for example, becomes "+".
            String jsStr = JsonUtils.mapToJson(params);
            try {
                // url编码
                result = URLEncoder.encode(jsStr, "UTF-8");
            } catch (Exception e) {
                ALog.e(e);
            }
        } else if (n2.AppSettings.getInstance(d_2.context()).isLoggedIn()) {
            // This branch adds shareSupport ("2" for free users, "1" otherwise) and maxAward, and
            // carries no signature.
            String uId = UserInfo.getUserId(d_2.context(), true);
            if (!TextUtils.isEmpty(uId)) {
                HashMap params = new HashMap<>();
                HashMap pri = new HashMap<>();
                params.put("pub", b2.CommonParams.get(d_2.context(), false));
                boolean isFreeUser = q2.ShareUtils.isFreeUser(d_2.context());
                pri.put("shareSupport", isFreeUser ? "2" : "1");
                boolean isLogin1 = n2.AppSettings.getInstance(d_2.context()).isLoggedIn();
                pri.put("isLogin", isLogin1 ? "1" : "2");
                pri.put("sex", "" + n2.AppSettings.getInstance(d_2.context()).getSex());
                pri.put("maxAward", "" + UserInfo.getInstance().getMaxAward());
                pri.put("uId", uId);
                params.put("pri", pri);
                String jsStr = JsonUtils.mapToJson(params);
                try {
                    // url编码
                    result = URLEncoder.encode(jsStr, "UTF-8");
                } catch (Exception e) {
                    ALog.e(e);
                }
            }
        }
        return result;
    }

    /**
     * 将文本转为js字符串字面量
     */
    private static String jsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    private JSONObject optJSONObject(String json) {
        // Text without "{" is rejected before parsing; malformed JSON prints its stack trace and
        // also yields null.
        if (!TextUtils.isEmpty(json) && json.contains("{")) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * refreshMainShelf
     */
    @JavascriptInterface
    public void refreshMainShelf() {
        // Posts to the subscriber tagged "MainShelfFragment" with no payload.
        EventBusUtils.sendMessage(410031, "MainShelfFragment",
                null);
    }

    /**
     * refreshMainPersonal
     */
    @JavascriptInterface
    public void refreshMainPersonal() {
        EventBusUtils.sendMessage(410026);
    }

    /**
     * isOpenSign
     *
     * @return boolean
     */
    @JavascriptInterface
    public boolean isOpenSign() {
        // Returns the stored sign switch as is.
        return n2.AppSettings.getInstance(mActivity).isSignSwitchOn();
    }

    /**
     * toLogin
     *
     * @param js js
     */
    @Override
    @JavascriptInterface
    public void toLogin(String js) {
        // is_force_login is set on every call; the argument is ignored.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("is_force_login", true);
        mActivity.startActivity(intent);
    }

    /**
     * 绑定手机号
     */
    @JavascriptInterface
    public void bindPhoneNum() {
        // Only a CenterDetailActivity host opens the bind-phone login screen; other hosts do
        // nothing.
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("is_account_bind_phone", true);
            mActivity.startActivity(intent);
            s8.BaseActivity.showActivity(mActivity);
        }
    }

    /**
     * autoKf
     *
     * @param json json
     */

    @Override
    @JavascriptInterface
    public void autoKf(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject objData = new JSONObject(json);
                // planId falls back to plan_id; the VIP type comes from "id" and the duration from
                // "msg", and both plan id and type are required.
                String plandId = objData.optString("planId");
                if (TextUtils.isEmpty(plandId)) {
                    plandId = objData.optString("plan_id");
                }
                String vipType = objData.optString("id");
                String duration = objData.optString("msg");
                if (!TextUtils.isEmpty(plandId) && !TextUtils.isEmpty(vipType)) {
                    AutoVipActivity.launch(mActivity, plandId, vipType, duration);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * requestSmsCheckCode
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void requestSmsCheckCode(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsData = new JSONObject(json);
                final String phoneNum = jsData.optString("phoneNum");
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Spaces are stripped from the number and the request runs on io; the result
                    // toast is shown on the main thread.
                    Observable.create(new ObservableOnSubscribe<LoginVerifyCodeBeanInfo>() {
                        @Override
                        public void subscribe(ObservableEmitter<LoginVerifyCodeBeanInfo> e) {
                            try {
                                LoginVerifyCodeBeanInfo data = ServerApi.getInstance(d_2.context())
                                        .requestSmsCode(phoneNum.replace(" ", ""));
                                e.onNext(data);
                            } catch (Exception ec) {
                                e.onError(ec);
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginVerifyCodeBeanInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(LoginVerifyCodeBeanInfo data) {
                            if (data == null) {
                                return;
                            }
                            PublicResBean publicBean = data.publicBean;
                            // With status "0", a result of "1" is success and shows nothing; any
                            // other result shows the server message. A failed status shows the
                            // server message or the generic retry text.
                            if (publicBean != null && publicBean.getStatus() != null
                                    && TextUtils.equals(data.publicBean.getStatus(), "0")) {
                                String result = data.result;
                                if (!TextUtils.equals(result, "1")) {
                                    Toasts.show(data.message);
                                }
                            } else {
                                if (!TextUtils.isEmpty(data.message)) {
                                    Toasts.show(data.message);
                                } else {
                                    Toasts.show(R.string.get_sms_verify_fail_please_retry);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toasts.show(R.string.get_sms_verify_fail_please_retry);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * bindLoginPhone
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void bindLoginPhone(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsData = new JSONObject(json);
                String phoneNum = jsData.optString("phoneNum");
                String veriCode = jsData.optString("veriCode");
                String sourceType = jsData.optString("sourceType");

                String step = "2";
                String from = "5";
                phoneNum = phoneNum.replace(" ", "");
                // The host must be an s8.BaseActivity; only JSONException is caught here, so any
                // other host fails at the cast.
                PhoneBinder.bind((s8.BaseActivity) mActivity, step, "", from, phoneNum,
                        veriCode, "", "", "", false,
                        false, false, sourceType, "", "", new PhoneBinder.Callback() {
                            @Override
                            public void onSuccess() {
                                if (mWebView != null) {
                                    // bindingTelCallback tells the page the phone is bound; there
                                    // is no failure callback.
                                    SensorsDataAutoTrackHelper.loadUrl(mWebView, JsUtils.PREFIX + JsUtils.call("bindingTelCallback", ""));
                                }
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否展示分享拉新
     *
     * @return boolean
     */
    @JavascriptInterface
    public boolean isShowSharePullNew() {
        return n2.DeviceInfo.isShowSharePullNew(mActivity);
    }

    /**
     * isHasLogin
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public boolean isHasLogin(String json) {
        // The argument is ignored; the login state comes from AppSettings.
        return n2.AppSettings.getInstance(d_2.context()).isLoggedIn();
    }

    /**
     * 批量加入书架
     *
     * @param json json
     */
    @JavascriptInterface
    public void addLotBooksToShelf(final String json) {
        onViewClick();
        ALog.d(TAG, "(addLotBooksToShelf) json:" + json);
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            //书id的集合
            final JSONArray bookIds = jsonObject.optJSONArray("bookIds");
            // Only isNeedCallback 1 makes the page hear the result; any other value adds the books
            // silently.
            final int needCallback = jsonObject.optInt("isNeedCallback");
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    try {
                        List<String> listBookIds = null;
                        if (bookIds != null && bookIds.length() > 0) {
                            listBookIds = new ArrayList<>();
                            for (int i = 0; i < bookIds.length(); i++) {
                                listBookIds.add(bookIds.optString(i));
                            }
                        }

                        if (listBookIds != null) {
                            BookDetailListBeanInfo bookList = ServerApi.getInstance(mActivity).getBookList(listBookIds);
                            if (bookList != null && bookList.publicBean != null && "0".equals(bookList.publicBean.getStatus())) {
                                if (bookList.listBookDetailBean != null && bookList.listBookDetailBean.size() > 0) {
                                    // All returned beans are saved; the page only learns true or
                                    // false, not which books were added.
                                    addBooksToShelf(bookList.listBookDetailBean, e);
                                    e.onNext("");
                                    return;
                                }
                            }
                            e.onError(new RuntimeException());
                        } else {
                            e.onError(new RuntimeException());
                        }
                    } catch (Exception ex) {
                        e.onError(new RuntimeException());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    if (needCallback == 1) {
                        JsRunner.run(mActivity, mWebView, "javascript:window.addShelfCallback(true)");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (needCallback == 1) {
                        JsRunner.run(mActivity, mWebView, "javascript:window.addShelfCallback(false)");
                    }
                }

                @Override
                public void onComplete() {

                }
            });


        }

    }

    /**
     * 书城点击事件分发
     *
     * @param id         id
     * @param type       点击类型
     * @param title      title
     * @param positionId 附加数据
     */
    @JavascriptInterface
    public void bookStoreClick(final String id, String type, final String title, final String positionId) {
        // The timestamp is taken on the calling thread before any hop to main, so the throttled
        // branches compare the time of the call, not the time the runnable runs.
        final long now = System.currentTimeMillis();
        ALog.l("WebManager,id:" + id + ",type:" + type + ",title:" + title + ",positionId:" + positionId);
        ALog.o("WebManager,id:" + id + ",type:" + type + ",title:" + title + ",positionId:" + positionId);
        ALog.b("bookStoreClick:" + type);
        if ("1".equals(type)) {
            onViewClick();
            t1.Threads.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Throttled branches share the 1300 ms window in lastDetailTime; a positionId
                    // of "openBook" opens the reader, anything else the detail page.
                    if (now - lastDetailTime > 1300L) {
                        lastDetailTime = now;
                        if ("openBook".equals(positionId)) {
                            x1.Navigator.openReader(mActivity, 1, -1, id, null, 0L, false);
                        } else {
                            BookDetailActivity.launch(mActivity, id);
                        }
                    }
                }
            });
        } else if ("3".equals(type)) {
            t1.Threads.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (now - lastDetailTime > 1300L) {
                        lastDetailTime = now;
                        // The category page gets the id, the title and positionId as its list
                        // type.
                        Intent intent = new Intent(mActivity, BookstoreCategoryDirecActivity.class);
                        intent.putExtra("bookTypeId", id);
                        intent.putExtra("title", title);
                        intent.putExtra("listType", positionId);
                        if (!TextUtils.isEmpty(uFrom)) {
                            CountEvents.logValue(mActivity, uFrom + "from_direc", null, 1L);
                        }
                        mActivity.startActivity(intent);
                        s8.BaseActivity.showActivity(mActivity);
                    }
                }
            });
        } else if ("4".equals(type)) {
            onViewClick();
            t1.Threads.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The target comes from positionId's "url" field and falls back to title as
                    // the url, so either one is enough.
                    if (TextUtils.isEmpty(positionId) && TextUtils.isEmpty(title)) {
                        return;
                    }
                    try {
                        String url = null;
                        if (!TextUtils.isEmpty(positionId)) {
                            url = new JSONObject(positionId).optString("url", "");
                        }
                        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(title)) {
                            return;
                        }
                        Events.centerOpen("H5点击");
                        Intent intent = new Intent(mActivity, CenterDetailActivity.class);
                        intent.putExtra("url", TextUtils.isEmpty(url) ? title : url);
                        intent.putExtra("paramAppend", true);
                        intent.putExtra("web", "1021");
                        // operatefrom is forwarded from the host intent; with none set and uFrom
                        // "from_main_store", MainStoreFragment's simple name is used instead.
                        if (mActivity.getIntent() != null) {
                            String operateFrom = mActivity.getIntent().getStringExtra("operatefrom");
                            if (TextUtils.isEmpty(operateFrom) && TextUtils.equals(uFrom, "from_main_store")) {
                                intent.putExtra("operatefrom", MainStoreFragment.class.getSimpleName());
                            } else {
                                intent.putExtra("operatefrom", operateFrom);
                            }
                        }
                        if (!TextUtils.isEmpty(uFrom)) {
                            CountEvents.logValue(mActivity, uFrom + "from_center", null, 1L);
                        }
                        mActivity.startActivity(intent);
                        s8.BaseActivity.showActivity(mActivity);
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                }
            });
        } else if ("5".equals(type)) {
            // The url from positionId is opened by whichever external app handles it; an empty url
            // or bad JSON does nothing.
            if (!TextUtils.isEmpty(positionId)) {
                try {
                    String url = new JSONObject(positionId).optString("url", "");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                }
            }
        } else if ("6".equals(type)) {
            onViewClick();
            if (mActivity != null) {
                int rechargeType = 0;
                int needCallback = -1;
                if (!TextUtils.isEmpty(positionId)) {
                    try {
                        JSONObject obj = new JSONObject(positionId);
                        // recharge_type defaults to 0 and need_callback to -1 when positionId is
                        // missing or malformed.
                        rechargeType = obj.optInt("recharge_type", 0);
                        needCallback = obj.optInt("need_callback", -1);
                    } catch (Exception e) {
                    }
                }
                String operateFrom = mActivity.getIntent() != null
                        ? mActivity.getIntent().getStringExtra("operatefrom") : "";
                if (!TextUtils.isEmpty(uFrom)) {
                    CountEvents.logValue(mActivity, uFrom + "from_recharge", null, 1L);
                }
                final int callbackType = needCallback;
                Listener rechargeListener = new Listener() {
                    @Override
                    public void onFail(Map<String, String> result) {
                        ALog.g("WebManager: recharge onFail->" + result);
                    }

                    @Override
                    public void onSuccess(int status, Map<String, String> result) {
                        ALog.g("WebManager: recharge onSuccess->" + result);
                        // With need_callback 1 the page gets taskCallback(1); otherwise a
                        // successful recharge reloads the page.
                        if (callbackType == 1) {
                            JsRunner.run(mActivity, mWebView, "javascript:window.taskCallback(1)");
                        } else if (mWebView != null) {
                            mWebView.reload();
                        }
                    }
                };
                RechargeLauncher.openWithRechargeType(mActivity, rechargeListener, operateFrom, title, RechargeAction.RECHARGE.ordinal(), null, null,
                        null, null, "", rechargeType, 0);
            }
        } else if ("8".equals(type)) {
            // Returns to the main screen by finishing the current activity and opening
            // Main2Activity, unless the host already is Main2Activity.
            if (!(mActivity instanceof Main2Activity)) {
                mActivity.finish();
                x1.Navigator.openMain(mActivity);
            }
        } else if ("10".equals(type)) {
            if (now - lastDetailTime > 1300L) {
                lastDetailTime = now;
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title) || TextUtils.isEmpty(positionId)) {
                    return;
                }
                // title is split on "_": "A_B_C" gives bTitle A, introduction B and extra C; a
                // title without "_" uses itself for both and no extra.
                String[] titles = title.split("_");
                Map<String, String> map = new HashMap<>();
                String extra;
                if (titles.length > 1) {
                    map.put("bTitle", titles[0]);
                    map.put("indroduce", titles[1]);
                    extra = titles.length > 2 ? titles[2] : "";
                } else {
                    map.put("bTitle", titles[0]);
                    map.put("indroduce", titles[0]);
                    extra = "";
                }
                // The counter is logged under "e001" with the title part as its value, then the
                // link is shared with id, introduction, positionId and extra.
                CountEvents.logCount(mActivity, "e001", TextUtils.isEmpty(map.get("bTitle")) ? "" : map.get("bTitle"), 1);
                q2.ShareUtils.shareLinkTo(mActivity, id, map.get("indroduce"), positionId, extra);
            }
        } else if ("12".equals(type)) {
            onViewClick();
            ALog.l("WebManager,id:" + id + ",type:" + type + ",title:" + title + ",positionId:" + positionId);
            if (now - lastDetailTime > 1300L) {
                lastDetailTime = now;
                CountEvents.log(mActivity, "e201");
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(positionId)) {
                    try {
                        // positionId must be JSON with a "bigImg" url; without it only the
                        // parameter-error toast is shown.
                        String bigImg = new JSONObject(positionId).optString("bigImg");
                        if (TextUtils.isEmpty(bigImg)) {
                            u8.Toasts.show("操作失败，原因：调用参数不正确");
                            return;
                        }
                        // The award type is stored with -1 and a progress dialog shown on
                        // whichever host applies, before the image download starts.
                        if (mActivity instanceof CenterDetailActivity) {
                            ((CenterDetailActivity) mActivity).setAwardType(id, -1);
                            ((CenterDetailActivity) mActivity).showDialog("正在生成分享内容，请稍后...");
                        }
                        if (mFragment instanceof MainSignFragment) {
                            ((MainSignFragment) mFragment).setAwardType(id, -1);
                            if (mActivity instanceof s8.BaseActivity) {
                                ((s8.BaseActivity) mActivity).showDialog("正在生成分享内容，请稍后...");
                            }
                        }
                        ImageDownloader.getInstance().download(mActivity, bigImg, new ImageDownloader.DownloadListener() {
                            @Override
                            public void downloadFailed() {
                                u8.Toasts.show("分享失败，请重试");
                                if (mActivity instanceof CenterDetailActivity) {
                                    ((CenterDetailActivity) mActivity).dissMissDialog();
                                }
                            }

                            @Override
                            public void downloadSuccess(Bitmap bitmap) {
                                // The downloaded bitmap is shared as an image; a failed download
                                // shows a retry toast, and the progress dialog is closed only on a
                                // CenterDetailActivity host.
                                q2.ShareUtils.shareImage(mActivity, 2, null, null, null, bitmap, false);
                                if (mActivity instanceof CenterDetailActivity) {
                                    ((CenterDetailActivity) mActivity).dissMissDialog();
                                }
                            }
                        }, false);
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                } else {
                    u8.Toasts.show("操作失败，原因：调用参数不正确");
                }
            }
        } else if ("13".equals(type)) {
            if (now - lastDetailTime > 1300L) {
                lastDetailTime = now;
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(positionId)) {
                    try {
                        JSONObject obj = new JSONObject(positionId);
                        final String url = obj.optString("url");
                        final String shareTitle = obj.optString("title");
                        final String des = obj.optString("des");
                        String img = obj.optString("img");
                        int shareType = obj.optInt("share_type");
                        // Registers the award type before sharing; id "1" shares the link with
                        // target 4 and id "2" with target 3 once the thumbnail image is
                        // downloaded.
                        setShareAwardType(id, shareType);
                        if (TextUtils.equals(id, "1")) {
                            CountEvents.log(mActivity, "g001");
                            ImageDownloader.getInstance().download(mActivity, img, new ImageDownloader.DownloadListener() {
                                @Override
                                public void downloadFailed() {
                                    u8.Toasts.show("分享失败，请重试");
                                }

                                @Override
                                public void downloadSuccess(Bitmap bitmap) {
                                    q2.ShareUtils.shareLink(mActivity, 1, url, shareTitle, des, bitmap, 4, false);
                                }
                            }, false);
                        } else if (TextUtils.equals(id, "2")) {
                            CountEvents.log(mActivity, "g002");
                            ImageDownloader.getInstance().download(mActivity, img, new ImageDownloader.DownloadListener() {
                                @Override
                                public void downloadFailed() {
                                    u8.Toasts.show("分享失败，请重试");
                                }

                                @Override
                                public void downloadSuccess(Bitmap bitmap) {
                                    q2.ShareUtils.shareLink(mActivity, 1, url, shareTitle, des, bitmap, 3, false);
                                }
                            }, false);
                        }
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                } else {
                    u8.Toasts.show("操作失败，原因：调用参数不正确");
                }
            }
        } else if ("14".equals(type)) {
            if (now - lastDetailTime > 1300L) {
                lastDetailTime = now;
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(positionId)) {
                    try {
                        JSONObject obj = new JSONObject(positionId);
                        String url = obj.optString("url");
                        String shareTitle = obj.optString("title");
                        String des = obj.optString("des");
                        String img = obj.optString("img");
                        int shareType = obj.optInt("share_type");
                        // Same ids and targets as type 13, but the image url is passed along to
                        // shareLinkWithImage instead of being downloaded here.
                        setShareAwardType(id, shareType);
                        if (TextUtils.equals(id, "1")) {
                            CountEvents.log(mActivity, "g003");
                            q2.ShareUtils.shareLinkWithImage(mActivity, url, shareTitle, des, img, 4);
                        } else if (TextUtils.equals(id, "2")) {
                            CountEvents.log(mActivity, "g004");
                            q2.ShareUtils.shareLinkWithImage(mActivity, url, shareTitle, des, img, 3);
                        }
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                } else {
                    u8.Toasts.show("操作失败，原因：调用参数不正确");
                }
            }
        } else if ("15".equals(type)) {
            if (now - lastDetailTime > 1300L) {
                lastDetailTime = now;
                if (!TextUtils.isEmpty(positionId)) {
                    try {
                        ShareBeanInfo info = new ShareBeanInfo();
                        info.parseJSON(new JSONObject(positionId));
                        ALog.l("分享参数：" + info.toString());
                        if (TextUtils.equals("replace", title)) {
                            q2.ShareUtils.share(mActivity, info, 3, "替身模式");
                        } else {
                            setShareAwardType("2", info.shareType);
                            q2.ShareUtils.share(mActivity, info, 2, "签到");
                        }
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                } else {
                    u8.Toasts.show("操作失败，原因：调用参数不正确");
                }
            }
        } else if ("16".equals(type)) {
            // Marks today as signed locally and clears the sign red dot on the shared
            // AppStatusBean before notifying listeners.
            n2.DeviceInfo.saveSignedToday(true);
            AppStatusBean instance = AppStatusBean.instance;
            if (instance != null) {
                AppStatusBean.SignStatus signRedDot = instance.signRedDot;
                if (signRedDot != null) {
                    signRedDot.isSign = 1;
                }
            }
            EventBusUtils.sendMessage(410020);
        } else if ("17".equals(type)) {
            if (now - lastDetailTime > 1300L) {
                lastDetailTime = now;
                Intent intent = new Intent(mActivity, Main2Activity.class);
                String tabType = "store";
                // positionId maps to a tab: "0" shelf, "1", "2" or any unknown value store, "3"
                // personal, "4" discover, "5" free.
                if ("0".equals(positionId)) {
                    tabType = "shelf";
                } else if (!"1".equals(positionId) && !"2".equals(positionId)) {
                    if ("3".equals(positionId)) {
                        tabType = "personal";
                    } else if ("4".equals(positionId)) {
                        tabType = "discover";
                    } else if ("5".equals(positionId)) {
                        tabType = "free";
                    }
                }
                // The intent carries no tab; the tab reaches the main screen through the EventBus
                // bundle sent next.
                mActivity.startActivity(intent);
                Bundle bundle = new Bundle();
                bundle.putString("event_bookstore_type", tabType);
                EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", bundle);
                if (!(mActivity instanceof Main2Activity)) {
                    mActivity.finish();
                }
            }
        } else if ("18".equals(type)) {
            u8.Toasts.show(positionId);
        } else if ("19".equals(type)) {
            if (mWebView != null) {
                // Posted to the WebView so the script runs on its thread; the current time is
                // passed to showBlock.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            JsRunner.run(mActivity, mWebView, "javascript:showBlock('" + System.currentTimeMillis() + "')");
                        }
                    }
                });
            }
        } else if ("20".equals(type)) {
            if (mWebView != null) {
                // The title is quoted with jsString so any text is passed to redirectMore as a
                // string.
                JsRunner.run(mActivity, mWebView, "javascript:redirectMore(" + jsString(title) + ")");
            }
        } else if ("21".equals(type)) {
            // PageRouter builds the intent from positionId and title; a null intent means nothing
            // opens.
            Intent intent = s3.PageRouter.getInstance().webPageIntent(mActivity, 1, positionId, title, "21");
            if (intent == null) {
                return;
            }
            mActivity.startActivity(intent);
            s8.BaseActivity.showActivity(mActivity);
        } else if ("25".equals(type)) {
            try {
                if (TextUtils.isEmpty(positionId)) {
                    return;
                }
                JSONObject obj = new JSONObject(positionId);
                String action = obj.optString("action");
                String commodityId = obj.optString("commodity_id");
                final String bookIds = obj.optString("bookIds");
                // Actions "01" to "05" are purchases routed to PageRouter.buyCommodity; "06" only
                // echoes the first book id back to the page.
                if ("01".equals(action) || "02".equals(action) || "03".equals(action) || "04".equals(action)
                        || "05".equals(action)) {
                    s3.PageRouter.getInstance().buyCommodity(mActivity, action, commodityId, "1", bookIds, "H5", mWebView, v1.EventLog.currentPagePath(), webFrom);
                } else if ("06".equals(action)) {
                    t1.Threads.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // The bookIds JSON is parsed off the main thread, then txCallback("1",
                            // firstId) runs on main; an empty list sends nothing.
                            final ArrayList list = JsonUtils.toList(bookIds);
                            t1.Threads.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (list != null && list.size() > 0) {
                                        ALog.b("isSuccess");
                                        JsRunner.run(mActivity, mWebView, JsUtils.call("txCallback", "1", (String) list.get(0)));
                                    }
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                ALog.b("Exception:" + e);
            }
        } else if ("26".equals(type)) {
            try {
                t1.Threads.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(positionId)) {
                            u8.Toasts.show(positionId);
                        }
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                        s8.BaseActivity.showActivity(mActivity);
                        UserInfo.getInstance().setLoginReason(7);
                    }
                });
            } catch (Exception e) {
                ALog.e(e);
            }
        } else if ("27".equals(type)) {
            try {
                if (!Network.isAvailable(mActivity)) {
                    u8.Toasts.show(R.string.net_work_notuse);
                    return;
                }
                JSONObject obj = new JSONObject(positionId);
                String url = obj.optString("url");
                String packageName = obj.optString("pname");
                try {
                    // An installed package is reported at once with installed=true, so
                    // checkInstallPackage skips its own lookup; a missing package throws and falls
                    // through to queue and download.
                    if (mActivity.getPackageManager().getPackageInfo(packageName, 64) != null) {
                        PackageInstallBean installBean = new PackageInstallBean();
                        installBean.add(obj);
                        checkInstallPackage(installBean, true);
                        return;
                    }
                } catch (Exception e) {
                }
                // The task is queued in itemBean so checkLqTaskInstallPackage can report it after
                // installation.
                if (itemBean == null) {
                    itemBean = new PackageInstallBean();
                }
                itemBean.add(obj);
                if (!TextUtils.isEmpty(url)) {
                    String fileName = Downloads.fileName(url);
                    String filePath = Downloads.dir() + fileName;
                    File file = new File(filePath);
                    // An already downloaded non-empty APK opens the installer; otherwise the
                    // download starts with the size from "filesize", or 0 when it is missing or
                    // invalid.
                    if (Downloads.exists(filePath) && file.length() > 0L) {
                        openFile(mActivity, file);
                        return;
                    }
                    long contentLength = 0L;
                    try {
                        String fileSize = obj.optString("filesize");
                        if (!TextUtils.isEmpty(fileSize)) {
                            contentLength = Long.valueOf(fileSize);
                        }
                    } catch (Exception e) {
                    }
                    ApkDownloader.getInstance().download(mActivity, url, filePath, true, contentLength, 1);
                }
            } catch (Exception e) {
                ALog.e(e);
                u8.Toasts.show("下载错误");
            }
        } else if ("100".equals(type)) {
            ALog.b("HTML:" + positionId);
            // The toast appears only when JsUtils.saveHtml reports success.
            if (JsUtils.saveHtml(positionId)) {
                u8.Toasts.show("保存成功");
            }
        } else if ("29".equals(type)) {
            // "1" shows and "2" hides the host's wait dialog; the host must be an s8.BaseActivity.
            if ("1".equals(positionId)) {
                ((s8.BaseActivity) mActivity).showDialog("请稍候...");
            } else if ("2".equals(positionId)) {
                ((s8.BaseActivity) mActivity).dissMissDialog();
            }
        } else if ("31".equals(type)) {
            onViewClick();
            t1.Threads.runOnMain(new Runnable() {
                @Override
                public void run() {
                    n2.AppSettings spUtil = n2.AppSettings.getInstance();
                    // When VIP requires login and the user is not logged in, the login screen
                    // opens with reason 8 instead of the VIP page.
                    if (spUtil.isVipNeedLogin() && !spUtil.isLoggedIn()) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                        s8.BaseActivity.showActivity(mActivity);
                        UserInfo.getInstance().setLoginReason(8);
                    } else {
                        Intent intent = new Intent(mActivity, PersonOpenVIpActivity.class);
                        if (!TextUtils.isEmpty(positionId)) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(positionId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (obj != null) {
                                // The VIP page opens on the tab from positionId, or tab 0 when it
                                // is missing or malformed.
                                intent.putExtra("tab", obj.optInt("tab", 0));
                            }
                        }
                        mActivity.startActivity(intent);
                        s8.BaseActivity.showActivity(mActivity);
                    }
                }
            });
        } else if ("32".equals(type)) {
            onViewClick();
            t1.Threads.runOnMain(new Runnable() {
                @Override
                public void run() {
                    String url = "";
                    try {
                        if (!TextUtils.isEmpty(positionId)) {
                            url = new JSONObject(positionId).optString("url", "");
                        }
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                    try {
                        Intent intent = new Intent(mActivity, CenterDetailActivity.class);
                        // Both the url and the title fall back to the stored VIP url and "我的VIP"
                        // when positionId or title is empty.
                        intent.putExtra("url", TextUtils.isEmpty(url) ? n2.AppSettings.getInstance(mActivity).getMyVipUrl() : url);
                        intent.putExtra("notiTitle", TextUtils.isEmpty(title) ? "我的VIP" : title);
                        intent.putExtra("is.my.vip", true);
                        mActivity.startActivity(intent);
                        s8.BaseActivity.showActivity(mActivity);
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                }
            });
        } else if ("33".equals(type)) {
            // title is the url loaded by the login screen, so nothing happens without it; id may
            // carry JSON copied into priMap.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            try {
                t1.Threads.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(positionId)) {
                            u8.Toasts.show(positionId);
                        }
                        HashMap<String, String> priMap = null;
                        if (!TextUtils.isEmpty(id)) {
                            try {
                                priMap = jsonToHashMap(id);
                            } catch (Exception e) {
                            }
                        }
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("url", title);
                        if (priMap != null) {
                            intent.putExtra("priMap", priMap);
                        }
                        mActivity.startActivity(intent);
                        s8.BaseActivity.showActivity(mActivity);
                        UserInfo.getInstance().setLoginReason(13);
                    }
                });
            } catch (Exception e) {
                ALog.e(e);
            }
        } else if ("34".equals(type)) {
            if (TextUtils.isEmpty(positionId)) {
                return;
            }
            onViewClick();
            CommonTwoLevelActivity.launch(mActivity, title, positionId);
        } else if ("35".equals(type)) {
            onViewClick();
            CommonStorePageActivity.launch(mActivity, "6", "", mActivity.getString(R.string.str_vipstore));
        } else if ("36".equals(type)) {
            onViewClick();
            // positionId is passed on as the addBookToShelf JSON, which must contain "bookId".
            addBookToShelf(positionId);
        } else if ("37".equals(type)) {
            if (receiveLongClickListener != null) {
                // The flag is inverted: a title of "true" calls onReceive(false), and any other
                // title, including null, calls onReceive(true).
                receiveLongClickListener.onReceive(!TextUtils.equals(title, "true"));
            }
        }
    }

    /**
     * 设置分享奖励类型，shareType 不大于0时使用签到分享奖励类型
     */
    private void setShareAwardType(String awardId, int shareType) {
        // A shareType of 0 or less falls back to the sign-in award type, so shareType 0 gives
        // SHARE_SIGN_GIVE_AWARD_TYPE and 3 gives 3.
        int awardType = shareType > 0 ? shareType : CenterDetailActivity.SHARE_SIGN_GIVE_AWARD_TYPE;
        if (mActivity instanceof CenterDetailActivity) {
            ((CenterDetailActivity) mActivity).setAwardType(awardId, awardType);
        }
        if (mFragment instanceof MainSignFragment) {
            ((MainSignFragment) mFragment).setAwardType(awardId, awardType);
        }
    }

    /**
     * 清空页面
     */
    public void clear() {
        // Loading about:blank on the main thread empties the page while keeping the WebView
        // usable, unlike destory().
        if (mWebView != null) {
            t1.Threads.runOnMain(new Runnable() {
                @Override
                public void run() {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, "about:blank");
                }
            });
        }
    }

    /**
     * Forward the host's lifecycle to the WebView; they do nothing once destory() has run.
     */
    public void pause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void resume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @JavascriptInterface
    public void hideShare() {
        // Only a CenterDetailActivity host has a share view to hide.
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            ((CenterDetailActivity) mActivity).hideShareView();
        }
    }

    @JavascriptInterface
    public void operClientBackClick(int type) {
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            ((CenterDetailActivity) mActivity).operClientBackClick(type);
        }
    }

    @JavascriptInterface
    public void setBackFinishPage(int type) {
        // Only type 1 enables finishing the page on back; any other value disables it.
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            ((CenterDetailActivity) mActivity).setBackFinishPage(type == 1);
        }
    }

    /**
     * 支付后继续阅读
     */
    @JavascriptInterface
    public void payContinueRead() {
        // The host dialog closes first; only a RechargeListActivity host then finishes with a
        // result, or closes through closePage when it has no presenter.
        if (mAbsDialog != null) {
            mAbsDialog.dismiss();
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mActivity instanceof RechargeListActivity) {
                RechargePresenter presenter = ((RechargeListActivity) mActivity).getPresenter();
                if (presenter != null) {
                    presenter.finishWithResult();
                } else {
                    closePage();
                }
            }
        }
    }

    /**
     * SD卡可用空间(MB)，无SD卡时返回0
     *
     * @return int
     */
    @JavascriptInterface
    public int phoneSdNum() {
        try {
            boolean hasSdCard = Storage.isMounted();
            // Shifting right by 20 converts bytes to MiB, so 3,221,225,472 bytes gives 3072;
            // unmounted storage or any exception returns 0.
            int sizeMb = (int) (Downloads.availableBytes() >> 20);
            if (hasSdCard) {
                return sizeMb;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    @JavascriptInterface
    public void requestIsFreeUser(String json) {
        ALog.d(TAG, "(requestIsFreeUser) json:" + json);
        // Needs a network and a host activity; the query is made with the fixed arguments "2" and
        // "web".
        if (!Network.isAvailable(d_2.context())) {
            Toasts.show(R.string.net_work_notuse);
            return;
        }
        if (mActivity == null) {
            return;
        }
        n2.FreeUserCheck.getInstance().query(mActivity, "2", "web");
    }

    /**
     * 返回最近一次触摸坐标
     *
     * @return String
     */
    @JavascriptInterface
    public String returnClick() {
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            // The array is read as down x, down y, up x, up y; a non-CenterDetailActivity host or
            // missing data returns "".
            float[] motionEventData = ((CenterDetailActivity) mActivity).getMotionEventData();
            if (motionEventData != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("downx", "" + motionEventData[0]);
                map.put("downy", "" + motionEventData[1]);
                map.put("upx", "" + motionEventData[2]);
                map.put("upy", "" + motionEventData[3]);
                return JsonUtils.mapToJson(map);
            }
        }
        return "";
    }

    @JavascriptInterface
    public void setDialogCancelable(String json) {
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            // A missing "cancel" reads as false and makes the dialog non-cancelable by back and by
            // outside touches.
            boolean cancel = jsonObject.optBoolean("cancel");
            Dialog dialog = mAbsDialog;
            if (dialog != null) {
                dialog.setCancelable(cancel);
                dialog.setCanceledOnTouchOutside(cancel);
            }
        }
    }

    public void setOnPageInfoListener(OnPageInfoListener mOnPageInfoListener) {
        this.mOnPageInfoListener = mOnPageInfoListener;
    }

    public void setOnReadyListener(OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    public void setOnReceiveCallLongClickListener(ReceiveLongClickListener receiveLongClickListener) {
        this.receiveLongClickListener = receiveLongClickListener;
    }

    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    public void setOnViewClickListener(OnViewClickListener mOnViewClickListener) {
        this.mOnViewClickListener = mOnViewClickListener;
    }

    /**
     * 关注公众号
     *
     * @param json json
     */
    @JavascriptInterface
    public void toAttentOfficialAccounts(String json) {
        if (mActivity != null) {
            JSONObject jsonObject = optJSONObject(json);
            if (jsonObject != null) {
                // The url is opened by whichever app handles it, then the host is marked for
                // reload with status "9" so the page refreshes when the user returns.
                String url = jsonObject.optString("url");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            }
            if (mActivity instanceof CenterDetailActivity) {
                ((CenterDetailActivity) mActivity).changeReloadStatus(true, "9");
            }
            if (mFragment instanceof MainSignFragment) {
                ((MainSignFragment) mFragment).changeReloadStatus(true, "9");
            }
        }
    }

    /**
     * 抽奖活动充值
     *
     * @param json json
     */
    @JavascriptInterface
    public void toRechargeListWithLottery(String json) {
        onViewClick();
        ALog.d(TAG, "(toRechargeListWithLottery) json:" + json);
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            // The six lottery fields are passed to the recharge screen as a map; missing fields
            // become "".
            HashMap<String, String> map = new HashMap<>();
            map.put("title", jsonObject.optString("title"));
            map.put("rechargeId", jsonObject.optString("rechargeId"));
            map.put("rechargeNum", jsonObject.optString("rechargeNum"));
            map.put("lotteryNum", jsonObject.optString("lotteryNum"));
            map.put("payNum", jsonObject.optString("payNum"));
            map.put("rechargetype", jsonObject.optString("rechargetype"));
            Listener lotteryListener = new Listener() {
                @Override
                public void onFail(Map<String, String> result) {
                    ALog.o("抽奖充值活动充值失败");
                    JSONObject dataObject = null;
                    try {
                        dataObject = new JSONObject();
                        dataObject.put("isSuccess", 0);
                    } catch (Exception ex) {
                    }
                    // The page receives callbackAfterRecharge({"isSuccess":0}) on failure and
                    // {"isSuccess":1} on success; a success also posts an EventMessage to other
                    // screens.
                    String tempData = dataObject != null ? dataObject.toString() : "";
                    JsRunner.run(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + tempData + ")");
                }

                @Override
                public void onSuccess(int status, Map<String, String> result) {
                    ALog.o("抽奖充值活动充值成功");
                    JSONObject dataObject = null;
                    try {
                        dataObject = new JSONObject();
                        dataObject.put("isSuccess", 1);
                    } catch (Exception ex) {
                    }
                    String tempData = dataObject != null ? dataObject.toString() : "";
                    JsRunner.run(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + tempData + ")");
                    EventBusUtils.sendMessage(new EventMessage(0, "type_recharge_lottery_success", null));
                }
            };
            RechargeLauncher.openWithParams(mActivity, lotteryListener, v1.LogFrom.LOTTERY, "抽奖活动", RechargeAction.RECHARGE.ordinal(), map, "",
                    null, "", 1);
        }
    }

    /**
     * 使用优惠券充值
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void toRechargeWithCoupon(String json) {
        onViewClick();
        JSONObject jsonObject = optJSONObject(json);
        // A missing or malformed payload opens the recharge screen without a coupon; no listener
        // is passed, so the page gets no callback.
        String couponId = jsonObject != null ? jsonObject.optString("id") : "";
        RechargeLauncher.openWithCoupon(mActivity, null, v1.LogFrom.COUPON, "", RechargeAction.RECHARGE.ordinal(), null, null, null, null, couponId);
    }

    @JavascriptInterface
    public void toShareCoupons(String json) {
        if (mActivity == null) {
            return;
        }
        // Needs a host activity; the payload is ignored.
        ShareCouponsActivity.launch(mActivity);
    }

    @JavascriptInterface
    public void toStoreLmPage(String json) {
        ALog.d(TAG, "(openChannelPage) json:" + json);
        // The "id" field is used as the two-level page id.
        JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            String id = jsonObject.optString("id");
            String title = jsonObject.optString("title");
            CommonTwoLevelActivity.launch(mActivity, title, id);
        }
    }

    /**
     * 填写生日
     */
    @JavascriptInterface
    public void uploadUserBirthday() {
        // The activity and fragment branches are independent; a MainSignFragment inside a
        // CenterDetailActivity would show two dialogs.
        if (mActivity != null && mActivity instanceof CenterDetailActivity) {
            new BirthdayDialog(mActivity).show();
        }
        if (mFragment instanceof MainSignFragment) {
            new BirthdayDialog(mFragment.getActivity()).show();
        }
    }

    /**
     * toOpenVip
     *
     * @param info info
     */
    @JavascriptInterface
    public void toOpenVip(String info) {
        openVipRecharge(info, false);
    }

    /**
     * toOpenSuperVip
     *
     * @param info info
     */
    @JavascriptInterface
    public void toOpenSuperVip(String info) {
        openVipRecharge(info, true);
    }

    /**
     * Shared by toOpenVip and toOpenSuperVip; isSuperVip only changes what VipState.onVipOpened
     * does after a successful payment.
     */
    private void openVipRecharge(String info, final boolean isSuperVip) {

        if (!Network.isAvailable(d_2.context())) {
            u8.Toasts.show(R.string.net_work_notuse);
            return;
        }
        if (mActivity == null) {
            return;
        }
        JSONObject jsonObject = optJSONObject(info);
        if (jsonObject == null) {
            return;
        }
        // "amount" is used only in the click log, while the order amount comes from "money_name";
        // "type" is the pay type and decides how progress messages are shown.
        String id = jsonObject.optString("id");
        final String value = jsonObject.optString("type");
        String amount = jsonObject.optString("amount");
        String moneyName = jsonObject.optString("money_name");
        String extend = jsonObject.optString("extend");
        String plan_id = jsonObject.optString("plan_id");
        String set_id = jsonObject.optString("set_id");
        String group_id = jsonObject.optString("group_id");
        String ext = "17";
        dzLogRechargeClick(amount, ext);
        // Non-cancelable so the user cannot leave while the order is in flight; the listener or
        // VipState closes it.
        final b1.LoadingDialog mProgressDialog = new b1.LoadingDialog(mActivity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(mActivity.getString(R.string.dialog_isLoading));
        mProgressDialog.show();

        // Base recharge parameters come from ChapterManager; the user id is filled in only when
        // the base set left it empty.
        HashMap<String, String> rechargeParams = u1.ChapterManager.getInstance().rechargeParams().base(mActivity, "", null, null);
        //商品ID
        rechargeParams.put(RechargeMsgResult.PRODUCT_ID, id);
        rechargeParams.put(RechargeMsgResult.PAY_TYPE, value);
        rechargeParams.put(RechargeMsgResult.AMOUNT, moneyName);
        rechargeParams.put("extend", extend);
        rechargeParams.put("plan_id", plan_id);
        if (TextUtils.isEmpty(rechargeParams.get(RechargeMsgResult.USER_ID))) {
            rechargeParams.put(RechargeMsgResult.USER_ID, n2.AppSettings.getInstance(d_2.context()).getUserId());
        }

        Listener mOnRechargeListener = new Listener() {

            @Override
            public void onStatusChange(int status, Map<String, String> extra) {
                String msg = extra.get("status_change_msg");
                // In-app payments update the message in place; other pay types use showFor with
                // 60000 ms, so the message is shown for at most 60 seconds.
                if (n4.PayWay.isInAppPay(value)) {
                    mProgressDialog.setMessage(msg);
                } else {
                    mProgressDialog.showFor(msg, 60000L);
                }
            }

            @Override
            public void onFail(Map<String, String> extra) {
                if (extra == null) {
                    return;
                }

                String result = z3.RechargeErrors.message(extra);
                if (!TextUtils.isEmpty(result)) {
                    ALog.d("VipPresenter:::onFail:" + extra.toString());
                }
                j2.RechargeFailLog.log(mActivity, null, extra, 1, "充值:开通超级VIP");
                dismissDialog(mProgressDialog);
                // A failure result is logged only when both the order number and the status are
                // present and the status is not "6"; a failure before any order existed is not
                // counted.
                if (!(TextUtils.isEmpty(extra.get("recharge_order_num")) || TextUtils.isEmpty(extra.get("recharge_status")) || TextUtils.equals(extra.get("recharge_status"), "6"))) {
                    dzLogRechargeResult(value, "3", "17", "", extra);//充值失败统计
                }
                u8.Toasts.show(result);
            }

            @Override
            public void onRechargeStatus(int status, Map<String, String> extra) {
                dealOnRechargeStatus(mProgressDialog, status, extra, value, "17");
                ALog.d("VipPresenter:::onRechargeStatus status:" + status);
            }

            @Override
            public void onSuccess(int status, Map<String, String> extra) {
                n2.AppSettings.getInstance(mActivity).setHasRecharged();
                dzLogRechargeResult(value, "1", "17", "", extra);//充值成功统计
                // VipState receives the loading dialog, so closing it on success is left to
                // VipState.
                n2.VipState.onVipOpened(isSuperVip, extra.get("recharge_order_num"), mProgressDialog);
            }
        };

        RechargeAction rechargeAction = RechargeAction.RECHARGE;
        RechargeObserver mTaskObserver = new RechargeObserver(mActivity, mOnRechargeListener, rechargeAction);

        // The log parameters, tagged ext "17", travel with the order as the JSON string
        // recharge_gh_paramss.
        HashMap<String, String> params = getGhLogParams(set_id, group_id);
        params.put("ext", "17");
        String recharge_gh_paramss = JsonUtils.mapToJson(params);
        rechargeParams.put("recharge_gh_paramss", recharge_gh_paramss);
        u3.RechargeService.getInstance().execute(mActivity, rechargeParams, rechargeAction.ordinal(), mTaskObserver);
    }

    /**
     * closePage
     */
    @Override
    @JavascriptInterface
    public void closePage() {
        Activity mAct = this.mActivity;
        if (mAct != null) {
            // Main2Activity is never closed from here; a CenterDetailActivity goes through
            // onBackPressed, posted via the WebView so it runs on the UI thread and the activity's
            // own back handling applies.
            if (mAct instanceof MoreChapterOrderActivity) {
                ((MoreChapterOrderActivity) mAct).finshSelf();
            } else if (!(mAct instanceof Main2Activity)) {
                if (mAct instanceof CenterDetailActivity) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.onBackPressed();
                        }
                    });
                } else {
                    mAct.finish();
                }

            }
        }
    }

    /**
     * toMoreChapterOrderAmountRecharge
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void toMoreChapterOrderAmountRecharge(String json) {
        onViewClick();
        Bundle bundle = new Bundle();
        // The raw JSON is forwarded to the "type_more_chapter_order" subscriber, which parses it
        // itself.
        bundle.putString("param", json);
        EventBusUtils.sendMessage(410019, "type_more_chapter_order", bundle);
    }

    /**
     * toAmountRecharge
     *
     * @param json json
     */
    @Override
    @JavascriptInterface
    public void toAmountRecharge(final String json) {
        // Delegates with a null toast, so a success shows the default congratulation text.
        toAmountRecharge(json, null);
    }

    /**
     * toAmountRecharge
     *
     * @param json      json
     * @param showToast 充值成功提示
     */
    @Override
    @JavascriptInterface
    public void toAmountRecharge(final String json, final String showToast) {
        onViewClick();
        ALog.d(TAG, "(toAmountRecharge) json:" + json);
        // tooFast stamps lastDetailTime on success, so a second recharge tap within 1300 ms, or
        // any other throttled tap, is dropped.
        if (mActivity == null || tooFast()) {
            return;
        }
        final JSONObject jsonObject = optJSONObject(json);
        if (jsonObject == null) {
            return;
        }

        // The JSON is parsed on the JS thread, but the dialog and order are built on the main
        // thread.
        t1.Threads.runOnMain(new Runnable() {
            @Override
            public void run() {


                final int needCallBack = jsonObject.optInt("needCallBack");
                String id = jsonObject.optString("id");
                String couponId = jsonObject.optString("couponId");
                final String value = jsonObject.optString("type");
                String money = jsonObject.optString("amount");
                String set_id = jsonObject.optString("set_id");
                String group_id = jsonObject.optString("group_id");
                String pre_order_id = jsonObject.optString("pre_order_id");
                dzLogRechargeClick(money, "7");

                final b1.LoadingDialog mProgressDialog = new b1.LoadingDialog(mActivity);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage(mActivity.getString(R.string.dialog_isLoading));
                mProgressDialog.show();

                final HashMap<String, String> rechargeParams = u1.ChapterManager.getInstance().rechargeParams().base(mActivity, "", null, null);

                //商品ID
                rechargeParams.put(RechargeMsgResult.PRODUCT_ID, id);
                rechargeParams.put(RechargeMsgResult.PAY_TYPE, value);
                //充值金额
                rechargeParams.put(RechargeMsgResult.AMOUNT, money);
                if (!TextUtils.isEmpty(couponId)) {
                    rechargeParams.put(RechargeMsgResult.COUPON_ID, couponId);
                }

                boolean isPreOrder = false;
                // A pre_order_id marks the order as a pre-order: ext becomes "18" instead of "7"
                // and RechargeListActivity is notified before the order starts.
                if ((!TextUtils.isEmpty(pre_order_id))) {
                    isPreOrder = true;
                    rechargeParams.put("pre_order_id", pre_order_id);
                    EventBusUtils.sendMessage(410015, "RechargeListActivity", null);

                }

                final String ext = isPreOrder ? "18" : "7";
                final boolean finalIsPreOrder = isPreOrder;
                Listener mOnRechargeListener = new Listener() {

                    @Override
                    public void onFail(Map<String, String> extra) {
                        if (extra == null) {
                            return;
                        }
                        // With needCallBack 1 the page gets {"isSuccess":0,"msg":...}; otherwise
                        // the failure message is shown as a toast.
                        if (needCallBack == 1) {
                            JSONObject dataObject = null;
                            try {
                                dataObject = new JSONObject();
                                dataObject.put("isSuccess", 0);

                                dataObject.put("msg", z3.RechargeErrors.message(extra));
                            } catch (Exception ex) {

                            }

                            String tempData = "";
                            if (dataObject != null) {
                                tempData = dataObject.toString();
                            }
                            JsRunner.run(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + tempData + ")");

                        } else {
                            u8.Toasts.show(z3.RechargeErrors.message(extra));
                        }
                        String result = z3.RechargeErrors.message(extra);
                        if (!TextUtils.isEmpty(result)) {
                            ALog.i("RechargeListActivity:onFail:" + extra.toString());
                        }

                        j2.RechargeFailLog.log(mActivity, null, extra, 1, "充值:来源活动");
                        dismissDialog(mProgressDialog);
                        // Same rule as in openVipRecharge: only failures with an order number and
                        // a status other than "6" are logged.
                        if (!(TextUtils.isEmpty(extra.get("recharge_order_num")) || TextUtils.isEmpty(extra.get("recharge_status")) || TextUtils.equals(extra.get("recharge_status"), "6"))) {
                            dzLogRechargeResult(value, "3", ext, "", extra);//充值失败统计
                        }
                    }

                    @Override
                    public void onSuccess(int status, Map<String, String> extra) {
                        n2.AppSettings.getInstance(mActivity).setHasRecharged();
                        setUserRemain(extra);
                        dzLogRechargeResult(finalIsPreOrder, value, "1", extra);//充值成功统计
                        dismissDialog(mProgressDialog);

                        JSONObject dataObject = null;
                        try {
                            dataObject = new JSONObject();
                            dataObject.put("isSuccess", 1);
                            // rechargeKdNum is added only when recharge_this_time_sum is present,
                            // and rechargeVouchersNum only alongside it, so a result looks like
                            // {"isSuccess":1,"rechargeKdNum":"500","rechargeVouchersNum":"100"}.
                            if (extra != null && !(TextUtils.isEmpty(extra.get("recharge_this_time_sum")))) {

                                dataObject.put("rechargeKdNum", extra.get("recharge_this_time_sum"));
                                if (!(TextUtils.isEmpty(extra.get("recharge_this_time_vouchers_sum")))) {
                                    dataObject.put("rechargeVouchersNum", extra.get("recharge_this_time_vouchers_sum"));
                                }
                            }
                        } catch (Exception ex) {

                        }

                        String tempData = "";
                        if (dataObject != null) {
                            tempData = dataObject.toString();
                        }

                        // When the order result carries a completion URL, a result dialog opens
                        // and replaces the default success toast.
                        boolean itemsShow = checkRechargeCompleteUrl(extra);

                        if (needCallBack == 1) {
                            JsRunner.run(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + tempData + ")");
                        } else {
                            if (!itemsShow) {
                                u8.Toasts.show(TextUtils.isEmpty(showToast) ? d_2.context().getResources().getString(R.string.congratulations_on_your_recharge_success) : showToast);
                            }
                        }
                        // Other screens are told about the recharge, and the order parameters are
                        // posted in a bundle for subscribers.
                        EventBusUtils.sendMessage(10017, null, null);


                        Bundle bund = new Bundle();
                        bund.putSerializable("rechargeParams", rechargeParams);
                        EventBusUtils.sendMessage(81111121, "", bund);

                    }

                    @Override
                    public void onRechargeStatus(int status, Map<String, String> extra) {
                        ALog.l("WebManager onRechargeStatus status:" + status);
                        dealOnRechargeStatus(mProgressDialog, status, extra, value, ext);

                    }

                    @Override
                    public void onStatusChange(int status, Map<String, String> extra) {
                        String msg = extra.get("status_change_msg");
                        // Only in-app payments update the progress text; other pay types keep the
                        // loading text.
                        if (n4.PayWay.isInAppPay(value)) {
                            mProgressDialog.setMessage(msg);
                        }
                    }
                };

                RechargeAction rechargeAction = RechargeAction.RECHARGE;
                RechargeObserver mTaskObserver = new RechargeObserver(mActivity, mOnRechargeListener, rechargeAction);

                // The log parameters always carry ext "7" here; the pre-order distinction reaches
                // the logs through ext in the result events.
                HashMap<String, String> params = getGhLogParams(set_id, group_id);
                params.put("ext", "7");
                String recharge_gh_paramss = JsonUtils.mapToJson(params);
                rechargeParams.put("recharge_gh_paramss", recharge_gh_paramss);

                u3.RechargeService.getInstance().execute(mActivity, rechargeParams, rechargeAction.ordinal(), mTaskObserver);

            }
        });


    }

    /**
     * Returns false and stamps lastDetailTime when more than 1300 ms have passed, otherwise true
     * without updating it. With the last stamp at 10,000 ms, a call at 11,000 is blocked and one
     * at 11,400 passes.
     */
    private boolean tooFast() {
        long nowtime = System.currentTimeMillis();
        if (nowtime - lastDetailTime > 1300) {
            lastDetailTime = nowtime;
            return false;
        }
        return true;
    }

    private boolean checkRechargeCompleteUrl(Map<String, String> extra) {
        // The completion URL is read from the order-notify part of recharge_result_extra_json;
        // with no URL the method returns false and nothing is shown.
        String rechargeSuccess = extra.get("recharge_result_extra_json");
        RechargeMsgResult.RechargeResultExtra rechargeResultExtra = RechargeMsgResult.RechargeResultExtra.parseJson(rechargeSuccess);
        String rechargeCompleteUrl = "";
        OrderNotifyBeanInfo orderBean;
        if (rechargeResultExtra != null && rechargeResultExtra.orderNotifyBeanInfo != null) {
            orderBean = rechargeResultExtra.orderNotifyBeanInfo;
            rechargeCompleteUrl = orderBean.rechargeCompleteUrl;
        }
        if (!TextUtils.isEmpty(rechargeCompleteUrl)) {
            if (dialogWebView == null) {
                dialogWebView = new WebDialog(mActivity, true);
            }
            // A dialog already showing from an earlier recharge is closed before the new page
            // loads into it.
            if (dialogWebView.isShowing()) {
                dialogWebView.dismiss();
            }
            // The parameter is joined with "&", so the URL is expected to already carry a query
            // string.
            rechargeCompleteUrl = rechargeCompleteUrl + "&fontStatus=2";
            dialogWebView.load(rechargeCompleteUrl, "", "", "10", "H5充值");
            return true;
        }
        return false;
    }


    /**
     * 充值成功获取剩余币数和抵扣券数
     *
     * @param extra extra
     */
    private void setUserRemain(Map<String, String> extra) {
        // Stores the remaining balances that the recharge result carries.
        n2.DeviceInfo.saveRemainSums(extra);
    }

    /**
     * 记录充值结果埋点
     */
    private void dzLogRechargeResult(boolean isPreOrder, String type, String result, Map<String, String> extra) {
        // Used for amount recharges; ext is set after the common fields, "18" for pre-orders and
        // "7" otherwise, and a result of "1" also counts a cz_success event.
        if (extra == null) {
            return;
        }
        try {
            String czCode = getEmptyString(extra.get("err_code"));
            String orderId = getEmptyString(extra.get("recharge_order_num"));
            String failDesc = getEmptyString(extra.get("errdes") + ":" + extra.get("more_desc"));
            HashMap<String, String> map = new HashMap<>();
            map.put("cztype", type);
            map.put("result", result);
            map.put("czcode", czCode);
            map.put("orderid", orderId);
            map.put("desc", failDesc);
            map.put("bid", "");
            HashMap<String, String> logMap = v1.LogFields.addCommon(map);
            logMap.put("ext", isPreOrder ? "18" : "7");
            if ("1".equals(result)) {
                Events.onEvent("cz_success");
            }
            v1.EventLog.getInstance().event("czjg", logMap, "");
        } catch (Exception ex) {
            ALog.e(ex);
        }
    }

    /**
     * 记录充值埋点
     */
    private void dzLogRechargeResult(String type, String result, String ext, String msg, Map<String, String> extra) {
        // Used by the VIP and status flows; ext and viptype are put before LogFields.addCommon,
        // and the callers shown pass "" as msg.
        if (extra == null) {
            return;
        }

        try {
            String czCode = extra.get("err_code");
            czCode = getEmptyString(czCode);

            String orderId = extra.get("recharge_order_num");
            orderId = getEmptyString(orderId);


            String failDesc = extra.get("errdes") + ":" + extra.get("more_desc");
            if (TextUtils.isEmpty(failDesc)) {
                failDesc = "";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("cztype", type);
            map.put("result", result);
            map.put("czcode", czCode);
            map.put("orderid", orderId);
            map.put("desc", failDesc);
            map.put("bid", "");
            //ext 代表来源
            map.put("ext", ext);

            //充值会员类型
            map.put("viptype", msg);

            map = v1.LogFields.addCommon(map);


            //充值成功频次打点
            if ("1".equals(result)) {
                Events.onEvent("cz_success");
            }
            v1.EventLog.getInstance().event("czjg", map, "");
        } catch (Exception ex) {
            ALog.e(ex);
        }

    }

    /**
     * Turns null into "" so log maps never hold null values.
     */
    private String getEmptyString(String data) {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * Implemented by the host to receive the content fields a page reports through setPageInfo.
     */
    public interface OnPageInfoListener {
        void onPageInfo(String contentId, String contentName, String contentPos, String contentType);
    }

    /**
     * Called before many navigations started by the page, so the host can react first.
     */
    public interface OnViewClickListener {
        void onClick();
    }

    /**
     * Called when the page asks the host to refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * When set, canShow calls onReady instead of showing the host dialog, leaving the timing to
     * the host.
     */
    public interface OnReadyListener {
        void onReady();
    }

    /**
     * intercept is false only when bookStoreClick type 37 receives the title "true".
     */
    public interface ReceiveLongClickListener {
        void onReceive(boolean intercept);
    }
}
