/*
 * Treats a device as a tablet when its screen-size class is large or extra large.
 */
package n2;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 是否平板
 */
public class Screens {
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
