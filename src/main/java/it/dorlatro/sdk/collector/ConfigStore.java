package it.dorlatro.sdk.collector;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * The tracker's settings and stored values. APP_ID, APP_KEY and SERVER_URL are read from the
 * application meta-data ("it.dorlatro.sdk.APP_ID", "it.dorlatro.sdk.APP_KEY",
 * "it.dorlatro.sdk.SERVER_URL"); values the tracker keeps (the collector script and its version)
 * are stored in the SharedPreferences file "dorlatro_sdk". Requests are signed: the sorted
 * parameters with app_id and a timestamp, then sign = SHA-256 of "key=value&..." + APP_KEY.
 */
public final class ConfigStore {

    private static final String TAG = "DorlaTro";
    private static final String PREFS = "dorlatro_sdk";
    public static final String KEY_APP_ID = "it.dorlatro.sdk.APP_ID";
    public static final String KEY_APP_KEY = "it.dorlatro.sdk.APP_KEY";
    public static final String KEY_SERVER_URL = "it.dorlatro.sdk.SERVER_URL";

    private ConfigStore() {
    }

    static String get(String key) {
        if (SdkState.context == null) {
            return null;
        }
        return prefs().getString(key, null);
    }

    static void put(String key, String value) {
        if (SdkState.context == null) {
            return;
        }
        prefs().edit().putString(key, value).commit();
    }

    public static String getSetting(String key) {
        Context context = SdkState.context;
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get(key) != null) {
                return String.valueOf(ai.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            log(e.toString());
        }
        return null;
    }

    /** Whether the settings are there and the server allowed the app to track. */
    static boolean isReady() {
        return hasSettings() && SdkState.status == 1 && !SdkState.shutdown;
    }

    public static boolean hasSettings() {
        return getSetting(KEY_APP_ID) != null && getSetting(KEY_APP_KEY) != null && getSetting(KEY_SERVER_URL) != null;
    }

    /** The server URL with the signed query of the parameters. */
    static String signQuery(SortedMap<Object, Object> params) {
        params.put("app_id", getSetting(KEY_APP_ID));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<Object, Object> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(String.valueOf(entry.getKey()))).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        String sign = sha256(query.toString() + getSetting(KEY_APP_KEY));
        String url = getSetting(KEY_SERVER_URL);
        if (!SdkState.sslEnabled && url.startsWith("https://")) {
            url = "http://" + url.substring("https://".length());
        }
        return url + (url.contains("?") ? "&" : "?") + query + "&sign=" + sign;
    }

    static void log(String message) {
        Log.d(TAG, message);
    }

    private static SharedPreferences prefs() {
        return SdkState.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
