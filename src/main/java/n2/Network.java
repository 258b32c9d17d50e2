/*
 * Asks the system ConnectivityManager for the active network to report whether the device is
 * connected and, when connected, whether it uses Wi-Fi or another transport.
 */
package n2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class Network {
    /**
     * Returns null when the service is missing or no network is active; both callers treat null as
     * offline.
     */
    private static NetworkInfo info(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** 网络可用 */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = info(context);
        return info != null && info.isConnected();
    }

    /** 网络类型 */
    public static String getType(Context context) {
        NetworkInfo info = info(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
