package n2;

import android.os.Environment;

/**
 * 外部存储已挂载
 */
public class a1_2 {
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
