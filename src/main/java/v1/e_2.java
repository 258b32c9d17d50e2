package v1;

/**
 * 打点来源
 */
public class e_2 {
    /** 优惠券充值 */
    public static String p = "h5_coupon";
    /** 抽奖活动充值 */
    public static String q = "h5_lottery";
}
