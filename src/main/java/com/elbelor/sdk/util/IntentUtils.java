/*
 * Reports whether at least one activity can handle an intent, according to a PackageManager query.
 */
package com.elbelor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class IntentUtils {
	public static boolean isIntentResolvable(Context context, Intent intent) {
		PackageManager pm = context.getPackageManager();
		return pm != null && !pm.queryIntentActivities(intent, 0).isEmpty();
	}
}
