/*
 * Sets up a WebView once, in its constructor, so that every SDK page renders the same way; callers
 * only create it and load their pages into it.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view the SDK pages (offer wall, reward, cross wall, interstitial) load in: JavaScript
 * and DOM storage on, no zoom controls, pages fitted to the view width, no caching of SDK pages.
 */
final class AdWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	AdWebView(Context context) {
		super(context);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		// Overview mode together with a wide viewport zooms a page out so that its full width fits
		// the view.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// LOAD_NO_CACHE sends each load to the network instead of answering it from the WebView
		// cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
	}
}
