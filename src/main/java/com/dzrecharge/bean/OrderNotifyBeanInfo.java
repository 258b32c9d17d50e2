// declared only: area E of ../shared/gaps.md
package com.dzrecharge.bean;

public class OrderNotifyBeanInfo {
    public String rechargeCompleteUrl;
}
