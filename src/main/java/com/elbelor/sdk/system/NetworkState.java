/*
 * Reads connectivity from the SDK context and the User-Agent from the JVM's http.agent property.
 * Both are read fresh on each call, with nothing cached.
 */
package com.elbelor.sdk.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elbelor.sdk.SdkInfo;

/**
 * The network the device uses (0 offline, 1 wifi, 2 wwan) and the User-Agent sent with requests.
 */
public final class NetworkState {

    /**
     * Values sent as the network type.
     */
    public static final int OFFLINE = 0;
    public static final int WIFI = 1;
    public static final int WWAN = 2;

    private NetworkState() {
    }

    public static int getNetworkType() {
        Context context = SdkInfo.getContext();
        if (context == null) {
            return OFFLINE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No context, no connectivity service, or no connected network all map to OFFLINE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return OFFLINE;
        }
        // Any connected network other than Wi-Fi, mobile or not, counts as WWAN.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : WWAN;
    }

    public static String getUserAgent() {
        // null when the property is unset.
        return System.getProperty("http.agent");
    }
}
