package n4;

/**
 * 支付方式；读法：e 为应用内支付（1 微信，2 支付宝），此时加载框一直显示状态
 */
public class f_2 {
    public static boolean e(String type) {
        return "1".equals(type) || "2".equals(type);
    }
}
