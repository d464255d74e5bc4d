// Stand-in for the Facebook Android SDK 3.x class com.facebook.AppEventsLogger (app-install and
// activation tracking). The tracking service is not rebuilt: activateApp only counts the
// activation locally and logs it.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";
    private static final String PREFS = "com.facebook.AppEventsLogger";

    public static void activateApp(Context context, String applicationId) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int count = prefs.getInt("activations_" + applicationId, 0) + 1;
        prefs.edit().putInt("activations_" + applicationId, count).commit();
        Log.d(TAG, "activateApp " + applicationId + " (" + count + ")");
    }
}
