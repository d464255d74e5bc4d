/*
 * Builds the interstitial request and its on-screen overlay. run puts a transparent web view in a
 * frame, shows it in an OverlayDialogFragment tagged "dialog", then starts InterstitialLoader on a
 * new single-thread executor. That job fetches the campaign list, after which UrlLoader loads the
 * URL from buildUrl, whose query comes from getExtraParams. getExtraParams picks one stored
 * campaign id at random and scales the width or height according to orientation.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Shows the interstitial web view inside a dialog fragment.
 */
public final class InterstitialTask extends ApiRequest implements Action {

	/**
	 * Package-visible because InterstitialLoader reads it to build the campaign list request.
	 */
	Bundle params3 = null;

	public InterstitialTask(Bundle params3) {
		super(RequestType.REWARD_INTERSTATIAL_SI, "si");
		this.params3 = params3;
	}

	@Override
	protected Map getExtraParams(Context context) {
		SortedMap params = new TreeMap();

		params.put("cross_media_id", String.valueOf(params3
				.getInt("cross_media_id")));
		params.put("dialog", "1");

		CampaignListProvider provider = new CampaignListProvider(context);
		List campaigns = provider.getCampaigns();
		String providerCampaignId = "";
		// With N stored ids, nextInt(N) picks an index from 0 to N-1; an empty list leaves the id
		// empty, and campaign_id is then left out of the query.
		if (campaigns.size() > 0) {
			int position = new Random().nextInt(campaigns.size());
			providerCampaignId = (String) campaigns.get(position);
		}

		String campaignId = providerCampaignId;
		// The null check also covers a null element taken from the list.
		if (campaignId != null && !"".equals(campaignId)) {
			params.put("campaign_id", campaignId);
		}

		String orientation = AppUtils.nullToEmpty(params3
				.getString("orientation"));
		params.put("orientation", orientation);
		int width = params3.getInt("width");
		int height = params3.getInt("height");
		String sdkVersionString = Build.VERSION.RELEASE;
		// Landscape sends 55% of the height, e.g. 800 gives 440; on release strings starting with
		// "4.4" the 80% value is sent instead, formatted from a double such as "640.0".
		if ("landscape".equals(orientation)) {
			int value = (int) (height * 0.55);
			// A zero result, as for a height of 0 or 1 or a missing height, leaves height out of
			// the query, including on 4.4.
			if (value != 0) {
				if (sdkVersionString.startsWith("4.4")) {
					params.put("height", String.valueOf(height * 0.80));
				} else {
					params.put("height", String.valueOf(value));
				}
			}
		} else if ("portrait".equals(orientation)) {
			// Portrait sends 55% of the width, e.g. 720 gives 396; other orientations add neither
			// width nor height.
			int value = (int) (width * 0.55);
			if (value != 0) {
				params.put("width", String.valueOf(value));
			}
		}

		return params;
	}

	@Override
	public final boolean isValid() {
		// Needs a positive cross_media_id and an orientation of exactly "landscape" or "portrait";
		// all checks run so each problem is logged.
		boolean isValid = true;
		if (params3 != null) {
			if (params3.getInt("cross_media_id") <= 0) {
				Log.e("appdriver-log", "media ID is need");
				isValid = false;
			}
			String orientation = params3.getString("orientation");
			if (orientation == null
					|| (!orientation.equals("landscape") && !orientation
							.equals("portrait"))) {
				Log.e("appdriver-log", "orientation can not be : "
						+ orientation);
				isValid = false;
			}
		} else {
			Log.e("appdriver-log", "no enough parameters");
			isValid = false;
		}

		return isValid;
	}

	@Override
	protected String getApiVersion() throws ApiException {
		String version = new ConfigProperties()
				.getProperty("APPDRIVER_SHOTAPP_VER");
		if (version == null) {
			throw new ApiException("not find api version:APPDRIVER_SHOTAPP_VER");
		} else {
			return version;
		}
	}

	@Override
	protected String getBaseUrl(Context context) throws ApiException {
		return getDomain(context);
	}

	@Override
	public final void run(Activity activity) {
		FrameLayout wrapper = new FrameLayout(activity);
		// Color.alpha(0) is 0, which makes the frame fully transparent.
		wrapper.setBackgroundColor(Color.alpha(0));

		WebView webView = new AdWebView(activity);
		webView.setBackgroundColor(Color.alpha(0));
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		String sdkVersionString = Build.VERSION.RELEASE;

		// Scale starts at 100 and drops to 1 on release strings starting with "3.".
		webView.setInitialScale(100);
		if (sdkVersionString.startsWith("3.")) {
			webView.setInitialScale(1);
		}

		if (sdkVersionString.equals("4.0.3")
				|| sdkVersionString.equals("4.0.4")) {
			webView.setBackgroundColor(Color.DKGRAY);
		}

		WebViewClient client = new InterstitialWebViewClient(activity);
		webView.setWebViewClient(client);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		String orientation = AppUtils.nullToEmpty(params3
				.getString("orientation"));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: on 3.x, or 4.4 in landscape, the web view
		// wraps its content and is centred horizontally instead of filling the frame.
		if (sdkVersionString.startsWith("3.")
				|| ((sdkVersionString.startsWith("4.4")) && ("landscape"
						.equals(orientation)))) {
			params = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL);
		}

		wrapper.addView(webView, params);

		// The activity must be a RewardActivity, or this cast throws ClassCastException.
		RewardActivity rewardActivity = (RewardActivity) activity;
		// Any fragment already tagged "dialog" is passed to ft.remove before the new overlay takes the
		// same tag.
		android.support.v4.app.FragmentTransaction ft = rewardActivity.getSupportFragmentManager().beginTransaction();
		Fragment prev = rewardActivity.getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		// The removal and the back stack entry ride in the same transaction that show commits
		// under the tag "dialog".
		ft.addToBackStack(null);

		OverlayDialogFragment newFragment = new OverlayDialogFragment();

		Bundle args = new Bundle();
		// OverlayDialogFragment.onCreate reads this value and passes it to setStyle.
		args.putInt("style", 1);
		// The layout is handed over through a field rather than the arguments, so the fragment
		// shows it only when created without saved state.
		newFragment.setLayout(wrapper);
		newFragment.setArguments(args);
		newFragment.show(ft, "dialog");

		// The campaign list request runs off the main thread, and the page is loaded only after it
		// returns.
		Executors.newSingleThreadExecutor().execute(
				new InterstitialLoader(this, activity, webView));
	}
}
