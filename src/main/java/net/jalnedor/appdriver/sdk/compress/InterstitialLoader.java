/*
 * Background job for the interstitial: sends the campaign list request built from the task's
 * bundle, blocks until it completes, then posts a UrlLoader to the main thread to load the page.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

final class InterstitialLoader implements Runnable {

	final InterstitialTask owner;
	final Activity activity;
	final WebView webView;

	InterstitialLoader(InterstitialTask task, Activity activity, WebView webView) {
		owner = task;
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void run() {
		CampaignListRequest cmd = new CampaignListRequest(owner.params3);
		new HttpRequester(activity, cmd).execute();

		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new UrlLoader(this));
	}
}
