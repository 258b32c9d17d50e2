/*
 * Holds the page URL read from a recharge result's order notify object.
 */
package com.dzrecharge.bean;

/**
 * 订单通知：充值完成后要打开的页面
 */
public class OrderNotifyBeanInfo {
    public String rechargeCompleteUrl;
}
