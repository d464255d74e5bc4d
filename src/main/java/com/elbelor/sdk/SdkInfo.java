/*
 * Holds the process-wide application context and resolves settings from it. init must run before
 * the rest of the SDK: until then getContext and every setting return null, which turns off
 * tracking and ads. Only the first init counts; later calls are ignored.
 */
package com.elbelor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elbelor.sdk.util.DipUtils;

/**
 * SDK-wide state: the application context, the SDK type and version sent with every event, and
 * the settings. A setting is read from the SharedPreferences file "elbelor_sdk" first, then from
 * the application meta-data of the same name: CLIENT_ID (the client id sent as clientId),
 * TRACKING_URL (where events are posted), AD_URL (where placement ads are requested) and
 * TEST_MODE ("true" adds test=Y).
 */
public final class SdkInfo {

    public static final String PREFS = "elbelor_sdk";
    public static final String KEY_CLIENT_ID = "com.elbelor.sdk.CLIENT_ID";
    public static final String KEY_TRACKING_URL = "com.elbelor.sdk.TRACKING_URL";
    public static final String KEY_AD_URL = "com.elbelor.sdk.AD_URL";
    public static final String KEY_TEST_MODE = "com.elbelor.sdk.TEST_MODE";

    public static String sdkType = "Android";
    public static String sdkVersion = "1.0.29";

    private static Context context;

    private SdkInfo() {
    }

    static synchronized void init(Context ctx) {
        if (context == null) {
            // The application context is kept so the static field does not hold an activity alive;
            // the given context is used only if it has none.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            DipUtils.init(context);
        }
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static String getClientId() {
        return getSetting(KEY_CLIENT_ID);
    }

    /**
     * A setting from the SDK preferences, else from the manifest meta-data; null when neither has
     * it or the SDK is not initialized yet.
     */
    public static String getSetting(String key) {
        Context ctx = getContext();
        if (ctx == null) {
            return null;
        }
        // Preferences take priority, so a value written to "elbelor_sdk" overrides the manifest's.
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value != null) {
            return value;
        }
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // Meta-data values may be numbers or booleans; String.valueOf turns e.g. boolean
                // true into "true".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and the setting treated as absent.
            ErrorReporter.report(e);
        }
        return null;
    }
}
