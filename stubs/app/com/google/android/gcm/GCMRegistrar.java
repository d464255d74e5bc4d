// Stand-in for the GCM client library class com.google.android.gcm.GCMRegistrar (not on Maven
// Central; the push service is not rebuilt). register() makes a registration id locally, keeps it
// in SharedPreferences and hands it to the app's GCMBaseIntentService as a REGISTRATION intent,
// as the GCM service would answer it.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.security.SecureRandom;

public final class GCMRegistrar {

    private static final String TAG = "GCMRegistrar";
    static final String PREFERENCES = "com.google.android.gcm";
    static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    private GCMRegistrar() {
    }

    /** Throws UnsupportedOperationException on a device too old for GCM (before API 8). */
    public static void checkDevice(Context context) {
        // Only the API level is checked; the GCM library also throws when the Google Services
        // Framework is not installed.
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
        }
    }

    /** Throws IllegalStateException when the manifest declares no GCMBaseIntentService. */
    public static void checkManifest(Context context) {
        // Only a GCMBaseIntentService subclass is looked for, whereas the GCM library checks the
        // C2D_MESSAGE permission and the declared broadcast receivers.
        findIntentService(context);
    }

    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = getPreferences(context);
        String regId = prefs.getString(PROPERTY_REG_ID, "");
        int oldVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int newVersion = getAppVersion(context);
        if (oldVersion != Integer.MIN_VALUE && oldVersion != newVersion) {
            Log.v(TAG, "App version changed from " + oldVersion + " to " + newVersion + "; resetting registration id");
            storeRegistrationId(context, "");
            regId = "";
        }
        return regId;
    }

    public static void register(Context context, String... senderIds) {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        // The id is made locally and the sender ids go nowhere, whereas the GCM library sends them
        // to the GCM service and waits for its answer.
        byte[] bytes = new byte[96];
        new SecureRandom().nextBytes(bytes);
        String regId = "local:" + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.setComponent(findIntentService(context));
        intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
        context.startService(intent);
    }

    static void storeRegistrationId(Context context, String regId) {
        getPreferences(context).edit()
                .putString(PROPERTY_REG_ID, regId)
                .putInt(PROPERTY_APP_VERSION, getAppVersion(context))
                .commit();
    }

    private static ComponentName findIntentService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        if (GCMBaseIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                            return new ComponentName(context.getPackageName(), service.name);
                        }
                    } catch (ClassNotFoundException e) {
                        // not ours
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through
        }
        throw new IllegalStateException("No service extending GCMBaseIntentService is declared in the manifest of " + context.getPackageName());
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
