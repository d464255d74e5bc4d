/*
 * Fetches the campaign list under path "li" with the caller's cross_media_id and stores the JSON
 * response in PrefsStore under SHOTAPP_CAMPAIGN_LIST. shouldCancel skips the request while the
 * stored list's expired_time has not yet passed, and parseResponse always reports Success, so a
 * failed fetch is never retried.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignListRequest extends ApiRequest {
    private final Bundle extras;

    @Override
    protected final String getApiVersion() throws ApiException {
        // A missing version property throws ApiException, which aborts buildUrl.
        final String ver = new ConfigProperties().getProperty("APPDRIVER_SHOTAPP_VER");
        if (ver == null) {
            throw new ApiException("not find api version:APPDRIVER_SHOTAPP_VER");
        }
        return ver;
    }

    @Override
    protected final String getBaseUrl(final Context context) throws ApiException {
        return getDomain(context);
    }

    @Override
    protected final ResponseResult parseResponse(final Context context, final HttpResponse response) {
        final PrefsStore prefs = new PrefsStore(context);
        final int statusCode = response.getStatusLine().getStatusCode();
        Log.d("appdriver-log", "get response status : " + statusCode);
        // Status codes of 400 and above and parse errors are only logged, and the previously
        // stored list stays in place.
        if (statusCode >= 400) {
            Log.i("appdriver-log", "failed to send");
        } else if (statusCode == 200) {
            try {
                final String str = EntityUtils.toString(response.getEntity());
                prefs.putJson("SHOTAPP_CAMPAIGN_LIST", new JSONObject(str));
                Log.d("appdriver-log", "request complete");
            } catch (IOException e) {
                Log.e("appdriver-log", "faild to get response", e);
            } catch (JSONException e) {
                Log.e("appdriver-log", "faild to get response", e);
            }
        }
        // Every outcome reports Success, including failures and codes other than 200.
        return ResponseResult.Success;
    }

    public CampaignListRequest(final Bundle extras) {
        super(RequestType.REWARD_CROSSPROMOLIST_LI, "li");
        this.extras = extras;
    }

    @Override
    protected final boolean shouldCancel(final Context context) {
        final PrefsStore prefs = new PrefsStore(context);
        final JSONObject json = prefs.getJson("SHOTAPP_CAMPAIGN_LIST");
        if (json != null) {
            try {
                final long time = json.getLong("expired_time");
                // Both sides are in seconds. The request is cancelled while expired_time >= now;
                // for example, expired_time 1000 with now 999 cancels it.
                return Long.valueOf(time).compareTo(Long.valueOf(System.currentTimeMillis() / 1000)) >= 0;
            } catch (JSONException e) {
                // If the stored JSON has no expired_time, the error is logged and the request goes
                // ahead.
                Log.e("appdriver-log", "cancel request", e);
            }
        }
        return false;
    }

    @Override
    protected final Map getExtraParams(final Context context) {
        final SortedMap<String, String> sorted = new TreeMap<String, String>();
        // A missing cross_media_id comes back from getInt as 0 and is sent as "0".
        sorted.put("cross_media_id", String.valueOf(this.extras.getInt("cross_media_id")));
        return sorted;
    }

}
