/*
 * Recognizes the in-app payment type codes "1" and "2"; null and any other value give false.
 */
package n4;

/**
 * 支付方式；isInAppPay 为应用内支付（1 微信，2 支付宝），此时加载框一直显示状态
 */
public class PayWay {
    public static boolean isInAppPay(String type) {
        return "1".equals(type) || "2".equals(type);
    }
}
