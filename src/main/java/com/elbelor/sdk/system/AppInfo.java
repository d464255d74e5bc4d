/*
 * Reads the app's identity from SdkInfo's context and returns null when the SDK has no context
 * yet.
 */
package com.elbelor.sdk.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elbelor.sdk.ErrorReporter;
import com.elbelor.sdk.SdkInfo;

/**
 * The app's id (its package name) and version name.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getAppVersion() {
        Context context = SdkInfo.getContext();
        if (context == null) {
            return null;
        }
        try {
            // Flag 0 asks for no extra package data; only versionName is used.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reported, then turned into null like the no-context case, so callers check for null
            // only.
            ErrorReporter.report(e);
            return null;
        }
    }

    public static String getAppId() {
        Context context = SdkInfo.getContext();
        return context == null ? null : context.getPackageName();
    }
}
