/*
 * Moves work between the main thread and an unbounded pool of daemon background threads.
 */
package t1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换：主线程、后台线程
 */
public class Threads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread when none is idle and reuses idle ones; daemon threads do
     * not keep the process alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "background");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnMain(Runnable runnable) {
        // On the main thread the task runs at once and synchronously; from any other thread it is
        // queued to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        POOL.execute(runnable);
    }
}
