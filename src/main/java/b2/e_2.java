// declared only: area C of ../shared/gaps.md
package b2;

import android.content.Context;

import java.util.HashMap;

public class e_2 {
    public static HashMap<String, String> a(HashMap<String, String> map) {
        return map;
    }

    public static HashMap<String, String> T0(Context context, boolean b) {
        return null;
    }
}
