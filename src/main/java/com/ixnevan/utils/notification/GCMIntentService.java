/*
 * Receives push callbacks and turns incoming messages into status-bar notifications. On
 * registration it reports the new id to the push server and, when activation is enabled, starts an
 * ImeiRegistrar with it; on unregistration it reports the removal. Messages are read from the
 * "msg" and "info" extras and passed to showNotification. When info holds no img_url, that method
 * posts a text notification at once. Otherwise it hands the builder to an ImageDownloadTask, whose
 * BigPictureObserver posts the notification after the download finishes.
 */
package com.ixnevan.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.dewakartu.indo.R;
import com.google.android.gcm.GCMBaseIntentService;
import com.ixnevan.activation.ImeiRegistrar;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	// Called once the device has been registered with GCM
	@Override
	protected final void onRegistered(Context context, String registrationId) {
		if (AppConfig.DEBUG) {
			Log.d("GCMIntentService", "Device registered: regId = " + registrationId);
		}
		
		MyApplication app = (MyApplication) getApplication();
		// The user profile's message value is passed as both the username and the user id.
		ServerUtilities.register(context, app.getUserProfile().message, app.getUserProfile().message, registrationId);
		
		if (AppConfig.ACTIVATION_ENABLED) {
			// An empty registration id skips activation only; the push server was already sent the
			// id on the line above.
			if (registrationId.equals("")) return;
			new ImeiRegistrar(this.getApplicationContext(), registrationId).start2();
		}
	}

	// Called once the device has been unregistered from GCM
	@Override
	protected final void onUnregistered(Context context, String registrationId) {
		if (AppConfig.DEBUG) {
			Log.d("GCMIntentService", "Device unregistered");
		}
		ServerUtilities.unregister(context, registrationId);
	}
	
	@Override
    protected final void onMessage(Context context, Intent intent) {
	    // Any exception thrown while reading the extras or building the notification is caught
	    // below and dropped, so such a message yields no notification.
	    try {
	        if (AppConfig.DEBUG) {
	            Log.e("GCMIntentService", "Received message");
	        }
	        
	        String ticker = intent.getExtras().getString("msg");
	        String info = intent.getExtras().getString("info");
	        
	        if (AppConfig.DEBUG) {
	            Log.e("GCMIntentService", ticker);
	        }
	        
	        if (AppConfig.DEBUG && info != null) {
	            Log.e("GCMIntentService", info);
	        }
	        
	        showNotification(context, ticker, info);
        } catch (Exception e) {
        }
	}
	
	@Override
    protected final void onDeletedMessages(Context context, int total) {
        if (AppConfig.DEBUG) {
            Log.e("GCMIntentService", "Received deleted messages notification");
        }

        // The count of messages deleted on the server is formatted into the gcm_deleted string;
        // the empty info makes showNotification take the text-only path.
        String message = getString(R.string.gcm_deleted, total);
        showNotification(context, message, "");
    }

	// Called when registration fails
	@Override
	protected final void onError(Context context, String errorId) {
		if (AppConfig.DEBUG) {
			Log.d("GCMIntentService", "Received error: " + errorId);
		}
	}

	@Override
	protected final boolean onRecoverableError(Context context, String errorId) {
		if (AppConfig.DEBUG) {
			Log.d("GCMIntentService", "Received recoverable error: " + errorId);
		}
		// Returning the base result leaves the retry decision to GCMBaseIntentService.
		return super.onRecoverableError(context, errorId);
	}
	
	private static void showNotification(Context context, String ticker, String info) {
		if (AppConfig.DEBUG && info != null) {
			Log.e("GCMIntentService", info);
		}
		long when = System.currentTimeMillis();
		String title = context.getString(R.string.app_name);
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent notificationIntent = new Intent(context, LoadingActivity.class);
		notificationIntent.putExtra("NotificationInfo", info);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Using the current time, truncated to int, as the request code gives each notification
		// its own PendingIntent, so a later message does not overwrite the info extra of an
		// earlier one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, (int) when, notificationIntent, 0);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Notification.Builder builder = new Notification.Builder(context);
			builder.setSmallIcon(R.drawable.ic_launcher_tet);
			builder.setContentTitle(title);
			builder.setTicker(ticker);
			builder.setContentIntent(contentIntent);
			
			try {
				// Null or empty info is parsed as an empty object and takes the text-only branch;
				// info that is not valid JSON throws, ends in the catch below, and nothing is
				// posted.
				JSONObject json = new JSONObject(info != null && !info.isEmpty() ? info : "{}");
				if (json.has("img_url") && json.getString("img_url") != null && !json.getString("img_url").isEmpty()) {
					String imageURL = json.getString("img_url");
					// The builder passes to the observer, which posts the notification only after
					// the download completes, with a picture or with plain text.
					ImageDownloadTask task = new ImageDownloadTask(new BigPictureObserver(builder, title, ticker, notificationManager));
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { imageURL });
					} else {
						task.execute(new String[]{ imageURL });
					}
				} else {
					builder.setContentText(ticker);
					
					Notification notification = builder.build();
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.defaults |= Notification.DEFAULT_SOUND;
					
					// Id 0 is shared with BigPictureObserver, so each new message replaces the
					// previous one on Honeycomb and later.
					notificationManager.notify(0, notification);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Older platforms use the notification constructor and setLatestEventInfo instead of a
			// builder and post under id 1, with no image.
			Notification notification = new Notification(R.drawable.ic_launcher_tet, ticker, when);
			notification.setLatestEventInfo(context, title, ticker, contentIntent);
			notification.flags += Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notificationManager.notify(1, notification);
		}
	}
}
