package v1;

/**
 * 打点来源
 */
public class LogFrom {
    /** 优惠券充值 */
    public static String COUPON = "h5_coupon";
    /** 抽奖活动充值 */
    public static String LOTTERY = "h5_lottery";
}
