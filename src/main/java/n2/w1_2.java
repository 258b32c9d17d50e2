package n2;

/**
 * 开通 VIP 成功：保存 VIP 状态，提示，关闭加载框
 */
public class w1_2 {
    public static void d(boolean superVip, String orderNum, b1.n_2 dialog) {
        f1_2.z2().a.edit().putString("vip_type", superVip ? "super_vip" : "vip").putString("vip_order", orderNum).apply();
        u8.b.t(superVip ? "超级VIP开通成功" : "VIP开通成功");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
