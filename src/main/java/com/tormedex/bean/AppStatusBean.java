/*
 * Static holder for app status; only the sign status is kept.
 */
package com.tormedex.bean;

/**
 * 应用的状态，如签到红点
 */
public class AppStatusBean {
    public static AppStatusBean instance;
    public SignStatus signRedDot;

    public static class SignStatus {
        public int isSign;
    }
}
