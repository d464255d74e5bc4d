package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.webkit.WebView;

final class InterstitialWebViewClient extends TrackingWebViewClient {

	public InterstitialWebViewClient(Activity activity) {
		super(activity);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// 0 is View.VISIBLE.
		view.setVisibility(0);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = super.shouldOverrideUrlLoading(view, url);
		// The base client already opens these schemes externally. Here the activity also finishes,
		// which closes the interstitial.
		if ((url.startsWith("appdriver://")) || (url.startsWith("appdrivers://"))) {
			activity.finish();
			handled = true;
		} 

		return handled;
	}
}
