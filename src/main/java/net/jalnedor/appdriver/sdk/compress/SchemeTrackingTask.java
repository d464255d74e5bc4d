/*
 * Tracking request that TrackingRunnable sends in the background after a track.gif load whose
 * campaign matches an installed package or a viewable URI. It sends media_id, identifier (empty
 * when missing), campaign_id and a fixed advertisement=track, and reads its version from
 * APPDRIVER_SCHEME_TRACK_VER.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SchemeTrackingTask extends ApiRequest {

	private final Bundle params6;

	public SchemeTrackingTask(Bundle params2) {
		super(RequestType.REWARD_SCHEME_TRACKING_N, "n");
		this.params6 = params2;
	}

	@Override
	protected Map getExtraParams(Context context) {
		SortedMap params = new TreeMap();

		params.put("media_id", String.valueOf(params6.getInt("media_id")));
		params.put("identifier",
				AppUtils.nullToEmpty(params6.getString("identifier")));
		// This campaign_id is the one TrackingWebViewClient wrote into the bundle before copying
		// it.
		params.put("campaign_id", String.valueOf(params6.getInt("campaign_id")));
		params.put("advertisement", "track");

		return params;
	}

	@Override
	protected String getApiVersion() throws ApiException {
		String version = new ConfigProperties()
				.getProperty("APPDRIVER_SCHEME_TRACK_VER");
		if (version == null) {
			throw new ApiException("not find api version:APPDRIVER_SCHEME_TRACK_VER");
		} else {
			return version;
		}
	}

	@Override
	protected String getBaseUrl(Context context) throws ApiException {
		return getDomain(context);
	}
}
