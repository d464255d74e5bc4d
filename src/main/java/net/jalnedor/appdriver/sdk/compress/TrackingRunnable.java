package net.jalnedor.appdriver.sdk.compress;

/**
 * Reads the shared bundle when it runs, so it sends whatever campaign_id is set at that time.
 */
final class TrackingRunnable implements Runnable {

	private TrackingWebViewClient client;

	TrackingRunnable(TrackingWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		SchemeTrackingTask cmd = new SchemeTrackingTask(client.params);
		new HttpRequester(client.activity, cmd).execute();
	}
}
