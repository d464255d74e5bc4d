/*
 * Picks and returns the device id for events. getIdSource names the source available now.
 * getDeviceId takes that name and returns the Android id, or a random UUID stored in preferences
 * on first use. Both depend on SdkInfo being initialized; before that there is no Android id and
 * getDeviceId returns null.
 */
package com.elbelor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device id sent with events. Its source is "android_id" (Settings.Secure.ANDROID_ID) when the
 * device has one, else "uuid": an id made once and kept in the SDK preferences.
 */
public final class DeviceIdentifier {

    public static final String SOURCE_ANDROID_ID = "android_id";
    public static final String SOURCE_UUID = "uuid";

    private static final DeviceIdentifier instance = new DeviceIdentifier();

    private DeviceIdentifier() {
    }

    public static DeviceIdentifier getInstance() {
        return instance;
    }

    public String getIdSource() {
        return androidId() != null ? SOURCE_ANDROID_ID : SOURCE_UUID;
    }

    public String getDeviceId(String source) {
        if (SOURCE_ANDROID_ID.equals(source)) {
            String id = androidId();
            if (id != null) {
                return id;
            }
        }
        Context context = SdkInfo.getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(SdkInfo.PREFS, Context.MODE_PRIVATE);
        // Locking the singleton turns read-then-write into one step, so two threads calling at
        // once create only one UUID.
        synchronized (this) {
            String uuid = prefs.getString("device_uuid", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                // commit writes synchronously, so the id is stored before it is returned.
                prefs.edit().putString("device_uuid", uuid).commit();
            }
            return uuid;
        }
    }

    /** Limited ad tracking comes from the advertising id provider; without one it is off. */
    public boolean isTrackingLimited() {
        return false;
    }

    private static String androidId() {
        Context context = SdkInfo.getContext();
        if (context == null) {
            return null;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty id counts as missing, so the source becomes "uuid".
        return id == null || id.length() == 0 ? null : id;
    }
}
