/*
 * Sends a click for one media and campaign by opening the built URL in whatever app handles
 * ACTION_VIEW, then finishes the activity. The bundle supplies media_id, an optional identifier
 * and campaign_id, and getExtraParams turns them into query values. The version comes from the
 * APPDRIVER_DIRECT_CLICK_VER config property and the base URL from getDomain.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Opens the click URL in an external viewer and closes the activity.
 */
public final class DirectClickTask extends ApiRequest implements Action {

	private final Bundle params2;

	public DirectClickTask(Bundle params2) {
		super(RequestType.REWARD_CLICK_C, "c");
		this.params2 = params2;
	}

	@Override
	protected Map getExtraParams(Context context) {
		// A TreeMap keeps keys in natural order, so the entries come out as campaign_id,
		// identifier, media_id.
		SortedMap params = new TreeMap();

		// Bundle.getInt returns 0 for a missing key, so an absent media_id is sent as "0"; isValid
		// rejects that case beforehand.
		params.put("media_id", String.valueOf(params2.getInt("media_id")));

		String identifier = params2.getString("identifier");
		// The identifier is optional and is left out entirely instead of being sent empty.
		if (identifier != null) {
			params.put("identifier", identifier);
		}

		params.put("campaign_id", String.valueOf(params2.getInt("campaign_id")));

		return params;
	}

	@Override
	protected String getApiVersion() throws ApiException {
		String version = new ConfigProperties()
				.getProperty("APPDRIVER_DIRECT_CLICK_VER");
		if (version == null) {
			throw new ApiException("not find api version:APPDRIVER_DIRECT_CLICK_VER");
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
		// Every check runs instead of returning early, so each missing value gets its own log
		// line; both ids must be positive.
		boolean isValid = true;
		if (params2 != null) {
			if (params2.getInt("media_id") <= 0) {
				Log.e("appdriver-log", "media ID is need");
				isValid = false;
			}

			if (params2.getInt("campaign_id") <= 0) {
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
		try {
			String url = buildUrl(activity);
			AppUtils.touch();

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));

			activity.startActivity(intent);
		} finally {
			// finish runs in finally, so the activity closes even when buildUrl throws or no app
			// takes the intent, while the exception still reaches the caller.
			activity.finish();
		}
	}
}
