/*
 * Base for the bridge tests. Before each test it starts the app server, writes its address into
 * settings, subscribes to EventBus and opens the web page screen, keeping its WebView and the
 * WebManager registered as bookSotre. After each test it unsubscribes and stops the server.
 * Helpers read the last loaded URL, check the next started screen, call the bridge from its own
 * thread and wait for work done off the main thread by idling the main looper.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebView;

import com.dianzhong.sdd.R;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Opens the web page screen against the app server stand-in and takes the bridge the page calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
    /**
     * Every EventMessage posted on the default EventBus during the test, in arrival order, filled
     * by onEvent.
     */
    protected final List<EventMessage> events = new ArrayList<>();
    protected AppServer server;
    protected ActivityController<CenterDetailActivity> controller;
    protected CenterDetailActivity page;
    protected WebView webView;
    protected WebManager bridge;

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Before
    public void openPage() throws Exception {
        server = new AppServer(0, new File("stubs/appserver"));
        settings().edit().putString("server_url", "http://127.0.0.1:" + server.port() + "/").commit();
        // Registered before the screen is built, so events posted while it opens are caught too.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CenterDetailActivity.class)
                .putExtra("url", "http://127.0.0.1:8866/activity.html").putExtra("notiTitle", "活动");
        controller = Robolectric.buildActivity(CenterDetailActivity.class, intent).setup();
        page = controller.get();
        webView = page.findViewById(R.id.webview);
        // The object the page calls under bookSotre; tests call its methods directly.
        bridge = (WebManager) shadowOf(webView).getJavascriptInterface("bookSotre");
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    protected SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    protected Intent next(Class<? extends Activity> screen) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected void click(String id, String type, String title, String positionId) {
        // lastDetailTime is static and shared by all bridges; it is cleared so a time stored by an
        // earlier call does not affect this click.
        WebManager.lastDetailTime = 0;
        bridge.bookStoreClick(id, type, title, positionId);
        // Idling runs whatever the click posted to the main thread before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String loaded() {
        // Page callbacks arrive as javascript: URLs, so the last loaded URL holds the latest
        // callback.
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** lays the screen out, calls the bridge from a looper thread of its own as a device's WebView does, runs the main looper */
    protected void fromBridgeThread(Runnable call) throws Exception {
        // One second of virtual time first lets the screen finish laying out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HandlerThread bridgeThread = new HandlerThread("JavaBridge");
        bridgeThread.start();
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Handler(bridgeThread.getLooper()).post(task);
        // Waits up to five seconds; an assertion error thrown inside call comes back wrapped in
        // ExecutionException and fails the test.
        task.get(5, TimeUnit.SECONDS);
        bridgeThread.quit();
        // Runs what the bridge call posted to the main looper, which the call itself could not
        // observe.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper until the condition holds, for up to five seconds */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 tries with a 10 ms sleep give the five seconds; the final assertTrue fails the test
        // if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
