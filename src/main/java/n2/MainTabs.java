/*
 * Holds the fixed home-screen tab list as a singleton, tab 0 named store and tab 1 named sign, and
 * finds a tab by its name.
 */
package n2;

import com.tormedex.bean.MainTabBean;

import java.util.Arrays;
import java.util.List;

/**
 * 首页的 tab：书城、签到
 */
public class MainTabs {
    private static final MainTabs INSTANCE = new MainTabs();
    private final List<MainTabBean> tabs = Arrays.asList(new MainTabBean(0, "store"), new MainTabBean(1, "sign"));

    public static MainTabs getInstance() {
        return INSTANCE;
    }

    public List<MainTabBean> getTabs() {
        return tabs;
    }

    /**
     * Linear scan that compares each tab's tab field with equals; returns null when no tab
     * matches, including when name is null.
     */
    public MainTabBean getTab(String name) {
        for (MainTabBean tab : tabs) {
            if (tab.tab.equals(name)) {
                return tab;
            }
        }
        return null;
    }
}
