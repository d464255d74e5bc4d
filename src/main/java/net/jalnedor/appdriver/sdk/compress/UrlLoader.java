/*
 * Main-thread step of the interstitial: builds the task's URL and loads it into the web view,
 * logging and skipping the load when the URL cannot be built.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.util.Log;

final class UrlLoader implements Runnable {

	private InterstitialLoader loader;

	UrlLoader(InterstitialLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			String url = loader.owner.buildUrl(loader.activity);
			AppUtils.touch();
			loader.webView.loadUrl(url);
		} catch (ApiException e) {
			Log.e("appdriver-log", "failed to load cross wall view", e);
		}
	}
}
