// Stand-in for the Facebook Android SDK 3.x class com.facebook.internal.Utility: only
// getMetadataApplicationId, which reads the application id from the manifest meta-data.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Utility {

    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    private Utility() {
    }

    public static String getMetadataApplicationId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get(APPLICATION_ID_PROPERTY);
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: no id
        }
        return null;
    }
}
