package com.mimeza.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
	/**
	 * Cached after the first call, so the context passed to later calls is ignored.
	 */
	private static SharedPreferences prefs = null;
	
	public static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			// The application context is used so the cached preferences do not keep an activity
			// alive.
			prefs = context.getApplicationContext().getSharedPreferences(
					"MimezaTrackerSDK", Context.MODE_PRIVATE);
		}
		
		return prefs;
	}
	
	public static void setDownloadCount(Context context, int downloadCount) {
		SharedPreferences.Editor edit = PrefsStore.getPrefs(context).edit();
		edit.putInt("download_count", downloadCount);
		// commit writes synchronously and blocks the caller until the value is saved.
		edit.commit();
	}
	
	public static void setRegistrationId(Context context, String regId) {
		SharedPreferences.Editor edit = PrefsStore.getPrefs(context).edit();
		edit.putString("registration_id", regId);
		edit.commit();
	}
	
	public static void setReferrer(Context context, String referrer) {
		SharedPreferences.Editor edit = PrefsStore.getPrefs(context).edit();
		edit.putString("referrer", referrer);
		edit.commit();
	}
	
	public static boolean isRegistered(Context context) {
		return PrefsStore.getPrefs(context).getBoolean("registered", false);
	}
	
	public static boolean isRegistering(Context context) {
		return PrefsStore.getPrefs(context).getBoolean("registering", false);
	}
	
	public static String getRegistrationId(Context context) {
		// Returns an empty string when no id is stored, while getAppVersion and getReferrer return
		// null.
		return PrefsStore.getPrefs(context).getString("registration_id", "");
	}
	
	public static void saveAppVersion(Context context) {
		SharedPreferences.Editor edit = PrefsStore.getPrefs(context).edit();
		// Stored in the format from AppInfo.getVersionString, e.g. "12.1.4".
		edit.putString("app_ver", AppInfo.getVersionString(context));
		edit.commit();
	}
	
	public static String getAppVersion(Context context) {
		return PrefsStore.getPrefs(context).getString("app_ver", null);
	}
	
	public static String getReferrer(Context context) {
		return PrefsStore.getPrefs(context).getString("referrer", null);
	}
	
}
