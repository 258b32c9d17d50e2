// declared only: area C of ../shared/gaps.md
package n2;

import android.content.Context;

public class i0_2 {
    private static final i0_2 INSTANCE = new i0_2();

    public static String i(Context context, boolean register) {
        return null;
    }

    public static i0_2 g() {
        return INSTANCE;
    }

    public int k() {
        return 0;
    }

    public void D(int why) {
    }
}
