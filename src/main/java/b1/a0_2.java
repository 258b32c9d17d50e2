// declared only: area B of ../shared/gaps.md
package b1;

import android.app.Activity;

public class a0_2 extends s8.a {
    public static boolean E;

    public a0_2(Activity activity, boolean b) {
        super(activity);
    }

    public void H(String url, String a, String b, String type, String webFrom) {
    }

    public void Q(String actId, String setId, String groupId) {
    }
}
