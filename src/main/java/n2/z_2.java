// declared only: area G of ../shared/gaps.md
package n2;

import android.app.Activity;
import android.graphics.Bitmap;

public class z_2 {
    private static final z_2 INSTANCE = new z_2();

    public interface k_2 {
        void downloadFailed();

        void downloadSuccess(Bitmap bitmap);
    }

    public static z_2 g() {
        return INSTANCE;
    }

    public void c(Activity activity, String url, k_2 listener, boolean b) {
    }
}
