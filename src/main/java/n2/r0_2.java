// declared only: area G of ../shared/gaps.md
package n2;

import android.app.Activity;

public class r0_2 {
    private static final r0_2 INSTANCE = new r0_2();

    public static r0_2 g() {
        return INSTANCE;
    }

    public void e(Activity activity, String url, String path, boolean b, long size, boolean checkSize) {
    }

    public void d(Activity activity, String url, String path, boolean b, long size, int n) {
    }
}
