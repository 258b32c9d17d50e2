/*
 * Reports whether primary external storage is mounted with read and write access.
 */
package n2;

import android.os.Environment;

/**
 * 外部存储已挂载
 */
public class Storage {
    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
