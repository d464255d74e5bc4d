/*
 * Background job for the cross wall. It calls execute on an HttpRequester for a
 * CampaignListRequest, then posts a CrossWallLoadTask to the main looper so the WebView is loaded
 * on the UI thread.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

final class CrossWallLoader implements Runnable {
    final WebView webView;
    final Activity activity;
	final CrossWallRequest owner;

	CrossWallLoader(final CrossWallRequest owner, final Activity activity,
			final WebView webView) {
		this.owner = owner;
		this.activity = activity;
		this.webView = webView;
	}

	public final void run() {
        final CampaignListRequest request = new CampaignListRequest(this.owner.extras);
        final HttpRequester ht = new HttpRequester(this.activity, request);
        ht.execute();
        // The load task is posted only after execute has returned, and WebView calls are kept on
        // the main looper.
        new Handler(Looper.getMainLooper()).post(new CrossWallLoadTask(this));
    }

}
