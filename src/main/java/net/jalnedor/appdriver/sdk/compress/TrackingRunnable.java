package net.jalnedor.appdriver.sdk.compress;

import android.os.Bundle;

/**
 * Copies the shared bundle when it is made, so it sends the campaign_id of the load that made it.
 */
final class TrackingRunnable implements Runnable {

	private TrackingWebViewClient client;
	private Bundle params;

	TrackingRunnable(TrackingWebViewClient client) {
		this.client = client;
		this.params = new Bundle(client.params);
	}

	@Override
	public void run() {
		SchemeTrackingTask cmd = new SchemeTrackingTask(params);
		new HttpRequester(client.activity, cmd).execute();
	}
}
