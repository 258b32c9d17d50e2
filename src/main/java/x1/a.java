// declared only: area B of ../shared/gaps.md
package x1;

import android.app.Activity;

public class a {
    public static void f(Activity activity, int a, int b, String bookId, String chapterId, long c, boolean d) {
    }

    public static void d(Activity activity, boolean toMain) {
    }

    public static void b(Activity activity) {
    }

    public static void e(Activity activity, boolean b) {
    }
}
