/*
 * Two recharge action kinds; no behaviour is attached to them here.
 */
package com.dzrecharge.constant;

public enum RechargeAction {
    RECHARGE, PAY
}
