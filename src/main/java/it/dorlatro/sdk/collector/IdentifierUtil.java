/*
 * Maps an identifier name to its value on this device, using the context shared through SdkState.
 * The android_id, uuid and package names need that context and give "" until it is set. The model,
 * manufacturer and OS version come from Build and need no context.
 */
package it.dorlatro.sdk.collector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Resolves a device identifier the server asks for by name. Unknown or unavailable identifiers
 * resolve to "" (never null).
 */
final class IdentifierUtil {

    private IdentifierUtil() {
    }

    static String resolve(String key) {
        Context context = SdkState.context;
        String value = null;
        if ("android_id".equals(key) && context != null) {
            value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else if ("uuid".equals(key) && context != null) {
            // The uuid is made once and stored in the private dorlatro_sdk preferences, so later
            // calls, and later runs of the app, return the same value.
            SharedPreferences prefs = context.getSharedPreferences("dorlatro_sdk", Context.MODE_PRIVATE);
            value = prefs.getString("uuid", null);
            if (value == null) {
                value = UUID.randomUUID().toString();
                // commit writes synchronously, so the value is stored before it is returned.
                prefs.edit().putString("uuid", value).commit();
            }
        } else if ("model".equals(key)) {
            value = Build.MODEL;
        } else if ("manufacturer".equals(key)) {
            value = Build.MANUFACTURER;
        } else if ("os_version".equals(key)) {
            value = Build.VERSION.RELEASE;
        } else if ("package".equals(key) && context != null) {
            value = context.getPackageName();
        }
        return value == null ? "" : value;
    }
}
