/*
 * After a VIP purchase succeeds, stores the VIP tier and order number in preferences, shows a
 * success toast for that tier, and closes the loading dialog if it is still showing.
 */
package n2;

/**
 * 开通 VIP 成功：保存 VIP 状态，提示，关闭加载框
 */
public class VipState {
    public static void onVipOpened(boolean superVip, String orderNum, b1.LoadingDialog dialog) {
        AppSettings.getInstance().prefs.edit().putString("vip_type", superVip ? "super_vip" : "vip")
                .putString("vip_order", orderNum).apply();
        u8.Toasts.show(superVip ? "超级VIP开通成功" : "VIP开通成功");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
