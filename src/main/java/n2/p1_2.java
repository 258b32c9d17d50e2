// declared only: area D of ../shared/gaps.md
package n2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class p1_2 {
    public static void h(Context context, String key, HashMap<String, String> extras, int ms) {
    }

    public static void i(Context context, String key, Map<String, String> extras, long value) {
    }

    public static void d(Context context, String key, String value, int n) {
    }

    public static void b(Context context, String key) {
    }
}
