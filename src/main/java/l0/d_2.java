/*
 * Application class that keeps the application context in a static field for code without a
 * Context.
 */
package l0;

import android.app.Application;
import android.content.Context;

/**
 * Application
 */
public class d_2 extends Application {
    /** 免广告用户的提示语，服务端下发，可为空 */
    public static String adFreeTip;
    /**
     * Null until onCreate runs, so AppSettings.getInstance() and Downloads.dir() need the
     * application to be created first.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context context() {
        return context;
    }
}
