// declared only: area C of ../shared/gaps.md
package b2;

import android.content.Context;

import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.LoginVerifyCodeBeanInfo;
import com.tormedex.bean.UserGrowBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a0(Context context) {
        return INSTANCE;
    }

    public static c_2 Z() {
        return INSTANCE;
    }

    public BookDetailListBeanInfo i0(List<String> bookIds) throws Exception {
        return null;
    }

    public BookInfoResBeanInfo q(String bookId, int n) throws Exception {
        return null;
    }

    public UserGrowBean R0(String type, String data, String ext) throws Exception {
        return null;
    }

    public LoginVerifyCodeBeanInfo V0(String phone) throws Exception {
        return null;
    }

    public Map<String, String> B0(boolean b) {
        return new HashMap<>();
    }

    public String x1(Map<String, ?> pri, Map<String, ?> pub) {
        return null;
    }
}
