/*
 * String keys for recharge parameters and a parser for the extra JSON of a recharge result.
 */
package com.dzrecharge.constant;

import com.dzrecharge.bean.OrderNotifyBeanInfo;

import org.json.JSONObject;

/**
 * 充值参数的键和充值结果
 */
public class RechargeMsgResult {
    public static String USER_ID = "user_id", PRODUCT_ID = "product_id", COUPON_ID = "coupon_id", AMOUNT = "amount",
            PAY_TYPE = "pay_type";

    public static class RechargeResultExtra {
        public OrderNotifyBeanInfo orderNotifyBeanInfo;

        /**
         * 解析 recharge_result_extra_json，文本有误时为 null
         */
        public static RechargeResultExtra parseJson(String json) {
            try {
                // Empty or malformed text throws inside the try and yields null. Valid JSON
                // without orderNotifyBeanInfo yields an extra whose orderNotifyBeanInfo is null.
                JSONObject notify = new JSONObject(json).optJSONObject("orderNotifyBeanInfo");
                RechargeResultExtra extra = new RechargeResultExtra();
                if (notify != null) {
                    extra.orderNotifyBeanInfo = new OrderNotifyBeanInfo();
                    // A missing url becomes optString's default, not null.
                    extra.orderNotifyBeanInfo.rechargeCompleteUrl = notify.optString("rechargeCompleteUrl");
                }
                return extra;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
