package com.mimeza.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The tracker's settings, read from the application meta-data in AndroidManifest.xml:
 * mimezaDownloadPostBackURL (download postback), mimezaUpdatePostBackURL (update postback),
 * mimezaPingURL (the server pinged before a postback), appStoreName, mimezaPushNotification and
 * debug_on.
 */
public final class DebugConfig {

	public static final String KEY_POSTBACK_URL = "mimezaDownloadPostBackURL";
	public static final String KEY_UPDATE_POSTBACK_URL = "mimezaUpdatePostBackURL";
	public static final String KEY_PING_URL = "mimezaPingURL";

	private DebugConfig() {
	}

	private static Bundle metaData(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return ai.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** A boolean meta-data value; false when absent. */
	public static boolean getMetaBoolean(Context context, String key) {
		Bundle metaData = metaData(context);
		return metaData != null && metaData.getBoolean(key, false);
	}

	/** A meta-data value as a string; null when absent. */
	public static String getMetaString(Context context, String key) {
		Bundle metaData = metaData(context);
		if (metaData == null || metaData.get(key) == null) {
			return null;
		}
		return String.valueOf(metaData.get(key));
	}

	public static String getPostbackUrl(Context context) {
		return getMetaString(context, KEY_POSTBACK_URL);
	}

	public static String getUpdatePostbackUrl(Context context) {
		return getMetaString(context, KEY_UPDATE_POSTBACK_URL);
	}

	/** The server pinged before each postback: the setting, else the tracker's own address. */
	public static String getPingUrl(Context context) {
		String url = getMetaString(context, KEY_PING_URL);
		return url != null ? url : "http://203.0.113.10";
	}

	public static boolean getFlag(Context context, String key) {
		return getMetaBoolean(context, key);
	}
}
