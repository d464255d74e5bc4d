package com.ixnevan.utils.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Clears the push notifications shown by GCMIntentService (ids 0 and 1) once the user is in the
 * app's home screen.
 */
public final class NotificationHelper {
	private NotificationHelper() {
	}

	public static void update(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(0);
			manager.cancel(1);
		}
	}
}
