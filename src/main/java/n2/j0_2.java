// declared only: area B of ../shared/gaps.md
package n2;

import com.tormedex.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

public class j0_2 {
    private static final j0_2 INSTANCE = new j0_2();

    public static j0_2 g() {
        return INSTANCE;
    }

    public List<MainTabBean> h() {
        return new ArrayList<>();
    }

    public MainTabBean f(String name) {
        return null;
    }
}
