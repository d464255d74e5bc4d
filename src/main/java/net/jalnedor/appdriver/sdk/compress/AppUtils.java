/*
 * Static helpers that check whether any activity can view a URI, check whether a package is
 * installed, and turn null strings into empty ones.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class AppUtils {

	private static boolean initialized = false;

	// Intentionally empty.
	public static void reset() {
	}

	// Intentionally empty.
	public static void touch() {
	}

	/**
	 * Resolves an ACTION_VIEW intent for the parsed URI with MATCH_DEFAULT_ONLY, so only
	 * activities that accept implicit intents count, and returns true when one resolves.
	 */
	public static boolean canHandleUri(Context context, String uri) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
		PackageManager mgr = context.getPackageManager();

		ResolveInfo res = mgr.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

		return res != null;
	}

	/**
	 * Asking for the application info works as a probe: NameNotFoundException means the package is
	 * absent, so false is returned rather than thrown.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();

		boolean installed;
		try {
			pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException ex) {
			installed = false;
		}

		return installed;
	}

	public static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}
}
