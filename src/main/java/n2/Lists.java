/*
 * Null-safe emptiness check for a raw List: a null list counts as empty.
 */
package n2;

import java.util.List;

/**
 * 列表为空
 */
public class Lists {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
