package n2;

import java.util.List;

/**
 * 列表为空
 */
public class g0_2 {
    public static boolean a(List list) {
        return list == null || list.isEmpty();
    }
}
