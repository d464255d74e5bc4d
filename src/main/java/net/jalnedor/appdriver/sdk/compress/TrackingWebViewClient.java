package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackingWebViewClient extends WebViewClient {

	protected Activity activity;
	/**
	 * Null with the one-argument constructor, which turns off track.gif handling; otherwise this
	 * is the caller's bundle, written to in place.
	 */
	protected Bundle params;

	private ExecutorService executor = null;

	public TrackingWebViewClient(Activity activity) {
		this.activity = activity;
	}

	public TrackingWebViewClient(Activity activity, Bundle params2) {
		this.activity = activity;
		this.params = params2;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String msg = "override url:" + url;
		AppUtils.touch();

		if (url != null) {
			Uri uri = Uri.parse(url);
			// getQueryParameter throws for opaque URIs such as mailto:, so the handler is looked
			// up only for hierarchical ones.
			String handler = uri.isHierarchical() ? uri.getQueryParameter("handler") : null;

			if (url.equals("command://exit")) {
				activity.finish();
				return true;
			} else if (url.startsWith("appdriver://")) {
				// String.replace rewrites every occurrence of the scheme text in the URL, not only
				// the prefix.
				openUrl(url.replace("appdriver://", "http://"));
				return true;
			} else if (url.startsWith("appdrivers://")) {
				openUrl(url.replace("appdrivers://", "https://"));
				return true;
			} else if ((handler != null) && (handler.equals("internal:detect_uri"))) {
					openUrl(url);
					return true;
			}
		}

		// Returning false lets the web view load any other URL itself.
		return false;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		try {
			// Any URL containing "track.gif" anywhere qualifies, but only while params is set.
			if ((params != null) && (url.indexOf("track.gif") != -1)) {
				Uri uri = Uri.parse(url);
				String campaignId = uri.getQueryParameter("campaign_id");
				String packageName = uri.getQueryParameter("package");
				String uriStr = uri.getQueryParameter("uri");

				int id = 0;
				if ((campaignId != null) && (!"".equals(campaignId))) {
					boolean isCanHandled = false;
					// A package name takes precedence over a uri when both are present; with
					// neither, nothing is tracked.
					if ((packageName != null) && (!"".equals(packageName))) {
						isCanHandled = AppUtils.isPackageInstalled(activity,
								packageName.toString());
					} else if ((uriStr != null) && (!"".equals(uriStr))) {
						isCanHandled = AppUtils.canHandleUri(activity,
								uriStr.toString());
					}

					if (isCanHandled) {
						// parseInt throws for a non-numeric id; the catch below logs it and
						// nothing is sent.
						id = Integer.parseInt(campaignId);
						// The id is written before TrackingRunnable copies the bundle, so each
						// queued report keeps its own campaign_id even if a later load overwrites
						// it.
						params.putInt("campaign_id", id);
						// The pool is created on the first tracked load and reused; a cached pool
						// lets several reports run at once.
						if (executor == null) {
							executor = Executors.newCachedThreadPool();
						}

						executor.execute(new TrackingRunnable(this));
					}
				}
			}
		} catch (Throwable e) {
			Log.e("appdriver-log", "SDK internal error", e);
		}
	}

	/**
	 * Logs and ignores ActivityNotFoundException when no app can view the URL.
	 */
	private void openUrl(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));

		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("appdriver-log", "No activity found for url", e);
		}
	}
}
