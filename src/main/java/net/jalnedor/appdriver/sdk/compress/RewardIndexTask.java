/*
 * Shows the reward index page for a media id and user identifier, optionally describing one item
 * by identifier, price, name and image. The first run builds a web view with a
 * TrackingWebViewClient and loads the URL from buildUrl; later runs only set that same layout as
 * the activity content again. The version comes from APPDRIVER_REWARD_VER.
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
 * Shows the reward index page; the layout is built once and reused.
 */
public final class RewardIndexTask extends ApiRequest implements Action {

	private final Bundle params5;
	/**
	 * Null until the first run, then kept for every later run.
	 */
	private FrameLayout layout;

	public RewardIndexTask(Bundle params) {
		super(RequestType.REWARD_INDEX_I, "i");

		this.params5 = params;
	}

	@Override
	protected Map getExtraParams(Context context) {
		SortedMap params = new TreeMap();

		// A missing media_id reads as 0 and is sent as "0".
		params.put("media_id", String.valueOf(params5.getInt("media_id")));
		// Unlike the click and retrieve tasks, identifier is always sent, as an empty string when
		// missing.
		params.put("identifier",
				AppUtils.nullToEmpty(params5.getString("identifier")));

		String itemIdentifier = params5.getString("item_identifier");
		// Item fields go in only with a non-empty item_identifier; a missing price is sent as "0",
		// and a missing name or image as an empty string.
		if ((itemIdentifier != null) && (!"".equals(itemIdentifier))) {
			params.put("item_identifier", itemIdentifier);
			params.put("item_price", AppUtils
					.nullToEmpty(String.valueOf(params5.getInt("item_price"))));
			params.put("item_name",
					AppUtils.nullToEmpty(params5.getString("item_name")));
			params.put("item_image",
					AppUtils.nullToEmpty(params5.getString("item_image")));
		}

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
		boolean isValid = true;
		if (params5 != null) {
			if (params5.getInt("media_id") <= 0) {
				Log.e("appdriver-log", "media ID is need");
				isValid = false;
			}

			// The price is checked only when an item is given; zero passes and negative fails.
			if (params5.getString("item_identifier") != null
					&& !params5.getString("item_identifier").equals("")) {
				if (params5.getInt("item_price") < 0) {
					Log.e("appdriver-log", "item price can not less than 0");
					isValid = false;
				}
			}
		} else {
			Log.e("appdriver-log", "no enough parameters");
			isValid = false;
		}

		return isValid;
	}

	@Override
	public void run(Activity activity) throws ApiException {
		// Later runs skip building and loading, so the page from the first load stays as it is.
		if (layout == null) {
			layout = new FrameLayout(activity);

			WebView webView = new AdWebView(activity);

			// The client gets this same bundle object, and its track.gif handling writes
			// campaign_id into it.
			WebViewClient client = new TrackingWebViewClient(activity, params5);
			webView.setWebViewClient(client);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addView(webView, params);

			String url = this.buildUrl(activity);
			AppUtils.touch();
			webView.loadUrl(url);
		}

		activity.setContentView(layout);
	}
}
