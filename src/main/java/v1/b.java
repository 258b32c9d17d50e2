package v1;

import java.util.HashMap;

/**
 * 打点公共字段
 */
public class b {
    public static HashMap<String, String> c(HashMap<String, String> map) {
        return b2.e_2.a(map);
    }
}
