// declared only: area D of ../shared/gaps.md
package j2;

import android.app.Activity;

import java.util.Map;

public class o_2 {
    public static void a(Activity activity, Object o, Map<String, String> result, int n, String from) {
    }
}
