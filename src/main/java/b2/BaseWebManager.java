/*
 * Declares what a web page can ask the client to do: log events, close or refresh pages, open
 * native screens such as books, search, recharge or VIP, handle login and SMS checks, and control
 * dialogs. Nearly all methods take the page's argument as one JSON or plain string and return
 * nothing. getH5ActivityJSON and isHasLogin return a value to the page. The class holds no state,
 * so subclasses supply every behaviour and any call order.
 */
package b2;

/**
 * WebManager 的基类：H5 调用的接口
 */
public abstract class BaseWebManager {
    public abstract void logExposureV2(String data);
    public abstract void logEvent(String id, String tag, String data);
    public abstract void logPv(String id, String tag, String data);
    public abstract void logClick(String id, String data, String tag, String group, String json);
    /**
     * Two overloads: this one takes title and type separately, and the next takes them in one data
     * string.
     */
    public abstract void showRightTitle(String title, String type);
    public abstract void showRightTitle(String data);
    public abstract void closeClient(int type);
    public abstract void downloadAPK(String data);
    public abstract void toastAlone(String json);
    public abstract void sendSmsWithBody(String json);
    public abstract void dismissDialog(String from);
    public abstract void openSearch(String data);
    public abstract void exitReadAccessBook(String json);
    public abstract void agreeUseProtocol(String json);
    public abstract void openBook(String json);
    public abstract void openChannelPage(String json);
    public abstract void openPersonAccount(String json);
    public abstract void openRechargeList(String json);
    public abstract void openRechargeRecord(String json);
    public abstract void openCloudBookShelf(String json);
    public abstract void openSecondType(String json);
    public abstract void openConsumeBookSum(String json);
    public abstract void openFeedBack(String json);
    public abstract void refresh(String json);
    public abstract void canShow(String js);
    public abstract void openMyReadTime(String json);
    public abstract void openToSign(String json);
    public abstract void exitApp(String json);
    public abstract void openVip(String json);
    public abstract void openLimitFree(String json);
    public abstract void openNewLimitFree(String json);
    public abstract void openRankTop(String json);
    public abstract void openBookCommentPersonCenter(String json);
    public abstract void openShareBonusPage(String json);
    public abstract void openStepPage(String json);
    public abstract void toMainTab(String json);
    public abstract void setPageInfo(String json);
    /**
     * One of the two methods whose return value goes back to the page; the other is isHasLogin.
     */
    public abstract String getH5ActivityJSON(String json);
    public abstract void toLogin(String js);
    public abstract void autoKf(String json);
    public abstract void requestSmsCheckCode(String json);
    public abstract void bindLoginPhone(String json);
    public abstract boolean isHasLogin(String json);
    public abstract void requestIsFreeUser(String json);
    public abstract void toRechargeWithCoupon(String json);
    public abstract void closePage();
    public abstract void toMoreChapterOrderAmountRecharge(String json);
    /**
     * The overload below adds a showToast string beside the same json argument.
     */
    public abstract void toAmountRecharge(String json);
    public abstract void toAmountRecharge(String json, String showToast);
}
