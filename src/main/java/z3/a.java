// declared only: area E of ../shared/gaps.md
package z3;

import java.util.Map;

public class a {
    public static String a(Map<String, String> result) {
        return null;
    }
}
