// declared only: area C of ../shared/gaps.md
package n2;

import android.app.Activity;

public class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 g() {
        return INSTANCE;
    }

    public void f(Activity activity, String type, String from) {
    }
}
