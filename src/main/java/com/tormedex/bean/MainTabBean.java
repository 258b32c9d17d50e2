/*
 * Holds one home-page tab as a position and a tab string.
 */
package com.tormedex.bean;

/**
 * 首页的一个tab
 */
public class MainTabBean {
    public int index;
    public String tab;

    public MainTabBean(int index, String tab) {
        this.index = index;
        this.tab = tab;
    }
}
