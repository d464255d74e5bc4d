/*
 * Pings a server, then sends a download postback and, on a 200 reply, stores the app version and a
 * download count of 1. Both the failed-ping path and the post path clear the shared
 * trackingInProgress flag on the tracker class.
 */
package com.mimeza.affledowloadtracker;

import com.mimeza.tracker.DebugConfig;
import com.mimeza.tracker.HttpClient;
import com.mimeza.tracker.HttpResponse2;
import com.mimeza.tracker.PrefsStore;
import com.mimeza.tracker.TrackerLog;

final class PostbackRunnable implements Runnable
{
	@Override
	public final void run()
	{
		// First ping the server
		boolean hasConnectivity = true;
		HttpResponse2 response = HttpClient.get(DebugConfig.getPingUrl(tracker.context));
		// A null response counts as a failed ping, the same as any non-200 status.
		if (response == null || response.statusCode != 200)
		{
			hasConnectivity = false;
			TrackerLog.log(0, "Exit because ping server fail...");
			MimezaAppDownloadTracker.trackingInProgress  = false;
		}
		if (hasConnectivity)
		{
			// Send the download postback
			String body = tracker.buildPostBody(registrationId);
			response = HttpClient.post(this.postUrl, body);

			if (response != null)
			{
				if (response.statusCode == 200)
				{
					if (registrationId != null)
					{
						TrackerLog.log(0, "RegistrationId: " + registrationId);
						PrefsStore.setRegistrationId(tracker.context, registrationId);
					}
					PrefsStore.saveAppVersion(tracker.context);
					// The count is set to 1, not incremented.
					PrefsStore.setDownloadCount(tracker.context, 1);
				}
			}
			// This is cleared whether the post succeeded, failed or returned null.
			MimezaAppDownloadTracker.trackingInProgress  = false;
		}
	}

	private final String postUrl;
	private final String registrationId;
	/**
	 * Supplies the context for preferences and builds the post body.
	 */
	final MimezaAppDownloadTracker tracker;

	PostbackRunnable(MimezaAppDownloadTracker tracker, String url)
	{
		super();
		this.tracker = tracker;
		this.postUrl = url;
		this.registrationId = null;
	}
}
