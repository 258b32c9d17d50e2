/*
 * Starts the app server on the files under stubs/appserver, points the app's settings at it, then
 * opens the main screen and a web page screen under Robolectric. It prints the tab shown, the URLs
 * each web view loaded and the class behind each JavaScript bridge name. It asserts nothing, so
 * its value is in the printed output.
 */
package com.tormedex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dianzhong.sdd.R;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import appserver.AppServer;

/**
 * The start: starts the app server stand-in, opens the launcher and a web page screen under Robolectric and prints what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // The port is read back through port() rather than fixed, and every URL below is built
        // from it.
        AppServer server = new AppServer(0, new File("stubs/appserver"));
        String serverUrl = "http://127.0.0.1:" + server.port() + "/";
        // commit writes synchronously, so the address is stored before any activity below is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("server_url", serverUrl).commit();
        System.out.println("app server: " + serverUrl);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The fragment view in main_content is cast to WebView, so the run fails if the tab shown
        // is not a web view.
        WebView store = (WebView) main.getFragmentManager().findFragmentById(R.id.main_content).getView();
        System.out.println("tab shown: " + main.getFragmentManager().findFragmentById(R.id.main_content).getTag());
        System.out.println("store page: " + shadowOf(store).getLastLoadedUrl());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CenterDetailActivity.class)
                .putExtra("url", serverUrl + "activity.html").putExtra("notiTitle", "活动");
        CenterDetailActivity page = Robolectric.buildActivity(CenterDetailActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        System.out.println("web page: " + shadowOf(web).getLastLoadedUrl());
        // getJavascriptInterface gives null for a name that is not registered, and getClass then
        // throws, so the run fails on any missing bridge.
        for (String name : new String[]{"bookSotre", "banner", "dz_web_umeng", "JSObj", "DzJsBridge"}) {
            System.out.println("bridge " + name + ": " + shadowOf(web).getJavascriptInterface(name).getClass().getName());
        }
        server.stop();
    }
}
