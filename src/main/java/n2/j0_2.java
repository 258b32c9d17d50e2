package n2;

import com.tormedex.bean.MainTabBean;

import java.util.Arrays;
import java.util.List;

/**
 * 首页的 tab：书城、签到
 */
public class j0_2 {
    private static final j0_2 INSTANCE = new j0_2();
    private final List<MainTabBean> tabs = Arrays.asList(new MainTabBean(0, "store"), new MainTabBean(1, "sign"));

    public static j0_2 g() {
        return INSTANCE;
    }

    public List<MainTabBean> h() {
        return tabs;
    }

    public MainTabBean f(String name) {
        for (MainTabBean tab : tabs) {
            if (tab.tab.equals(name)) {
                return tab;
            }
        }
        return null;
    }
}
