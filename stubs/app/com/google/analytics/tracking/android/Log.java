// Stand-in for the Google Analytics for Android v3 class com.google.analytics.tracking.android.Log
// (the SDK's own logger; the library is not on Maven Central and the analytics service is not
// rebuilt). Only v(String), which the app calls, writing to the platform log under the SDK's tag.
package com.google.analytics.tracking.android;

public final class Log {

    private static final String TAG = "GAV3";

    private Log() {
    }

    public static void v(String message) {
        android.util.Log.v(TAG, message);
    }
}
