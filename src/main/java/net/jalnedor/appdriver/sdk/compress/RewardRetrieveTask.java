/*
 * Runs the reward retrieve request for a media id and campaign id. Each run builds a new web view
 * whose TrackingWebViewClient shares the task's bundle, makes it the activity's content, then
 * loads the URL from buildUrl. Query values come from getExtraParams and the version from
 * APPDRIVER_REWARD_VER.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Shows the reward retrieve page in a full-screen web view.
 */
public final class RewardRetrieveTask extends ApiRequest implements Action {

	private final Bundle params4;

	public RewardRetrieveTask(Bundle params) {
		super(RequestType.REWARD_RETRIEVE_R, "r");
		this.params4 = params;
	}

	@Override
	protected Map getExtraParams(Context context) {
		SortedMap params = new TreeMap();

		// A missing media_id or campaign_id reads as 0 and is sent as "0".
		params.put("media_id", String.valueOf(params4.getInt("media_id")));

		// The identifier is optional and is left out rather than sent empty.
		String identifier = params4.getString("identifier");
		if (identifier != null) {
			params.put("identifier", identifier);
		}

		params.put("campaign_id", String.valueOf(params4.getInt("campaign_id")));

		return params;
	}

	@Override
	protected String getApiVersion() throws ApiException {
		String version = new ConfigProperties()
				.getProperty("APPDRIVER_REWARD_VER");
		if (version == null) {
			throw new ApiException("not find api version:APPDRIVER_REWARD_VER");
		} else {
			return version;
		}
	}

	@Override
	protected String getBaseUrl(Context context) throws ApiException {
		return getDomain(context);
	}

	@Override
	public boolean isValid() {
		// Both ids must be positive; every failing check logs its own line.
		boolean isValid = true;
		if (params4 != null) {
			if (params4.getInt("media_id") <= 0) {
				Log.e("appdriver-log", "media ID is need");
				isValid = false;
			}

			if (params4.getInt("campaign_id") <= 0) {
				Log.e("appdriver-log", "campain ID is need");
				isValid = false;
			}
		} else {
			Log.e("appdriver-log", "no enough parameters");
			isValid = false;
		}

		return isValid;
	}

	@Override
	public void run(Activity activity) throws ApiException {
		FrameLayout layout = new FrameLayout(activity);

		WebView webView = new AdWebView(activity);
		// The bundle is shared, so track.gif loads on this page can overwrite its campaign_id.
		WebViewClient client = new TrackingWebViewClient(activity, params4);
		webView.setWebViewClient(client);

		layout.addView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// Content is set before buildUrl, so if it throws ApiException the empty web view stays on
		// screen and the exception goes to the caller.
		activity.setContentView(layout);

		String url = buildUrl(activity);
		AppUtils.touch();
		webView.loadUrl(url);
	}
}
