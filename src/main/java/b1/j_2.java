// declared only: area B of ../shared/gaps.md
package b1;

import android.content.Context;

public class j_2 extends s8.a {
    public j_2(Context context) {
        super(context);
    }
}
