// declared only: area E of ../shared/gaps.md
package com.dzrecharge.constant;

import com.dzrecharge.bean.OrderNotifyBeanInfo;

public class RechargeMsgResult {
    public static String g = "user_id", s = "product_id", t = "coupon_id", u = "amount", v = "pay_type";

    public static class RechargeResultExtra {
        public OrderNotifyBeanInfo orderNotifyBeanInfo;

        public static RechargeResultExtra parseJson(String json) {
            return null;
        }
    }
}
