/*
 * Base class for signed API requests. buildUrl joins base URL, API version, site id and path,
 * fills the parameters with device data and the subclass's extras on the first build, signs them
 * with the site key and caches the result. parseResponse maps HTTP status codes to ResponseResult
 * and records redirect and refund-period headers. compareTo treats two requests as equal when
 * their type, path and parameters match, ignoring click_id.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

abstract public class ApiRequest extends RequestTask implements Comparable {
	
	/**
	 * Used in log messages, toString and compareTo.
	 */
	private RequestType type;
	/**
	 * Set once by buildUrl; later calls return it unchanged.
	 */
	private String cachedUrl;
	/**
	 * Filled from the Location header on a 307. It only affects the URL if it is set before the
	 * first buildUrl, because the URL is cached.
	 */
	public String redirectUrl = null;


	public ApiRequest(final RequestType type, final String url) {
		super(url);
		this.type = type;
	}

	private static void saveRefundPeriod(final Context context, final int period) {
        // The period is in seconds and the limit is stored in epoch milliseconds; for example, a
        // period of 60 gives now plus 60000 ms.
        final long until = new Date().getTime() + period * 1000;
		PrefsStore prefs = new PrefsStore(context);
		prefs.putString("REFUND_LIMIT", String.valueOf(until));
        String message = "save refund period:" + (new Date(until)).toString();
        AppUtils.touch();        
    }
	
    /**
     * Copies the map into a TreeMap, so the caller's map is untouched and the comparison ignores
     * insertion order.
     */
    private static SortedMap withoutClickId(final Map params) {
        final SortedMap<String, String> sorted = new TreeMap<String, String>(params);
        final String keys[] = {"click_id"};
        for (String key: keys) {
            if (sorted.containsKey(key)) {
                sorted.remove(key);
            }
        }
        return sorted;
    }
	
	@Override
	protected ResponseResult parseResponse(Context context, HttpResponse response) {
        ResponseResult result = null;
        final int code = response.getStatusLine().getStatusCode();
        String message = type.name() + " get response status : " + code;
        AppUtils.touch();
        // Status codes are checked in order: >=400 gives Retry, 307 gives Redirect or Failure, and
        // 200 gives Success or Retry. Any other code, such as 204 or 302, returns null.
        if (code >= 400) {
            Log.i("appdriver-log", "failed to send, retry later");
            result = ResponseResult.Retry;
        } else if (code == 307) {
            final Header retryAfter = response.getFirstHeader("Retry-After");
            final Header location = response.getFirstHeader("Location");
            if (location != null && !location.getValue().equals("")) {
                if (retryAfter != null) {
                    // Retry-After must be an integer number of seconds; any other form throws
                    // NumberFormatException from parseInt.
                    saveRefundPeriod(context, Integer.parseInt(retryAfter.getValue()));
                }
                redirectUrl = location.getValue();
                message = "redirect location >> " + location;
                AppUtils.touch();
                result = ResponseResult.Redirect;
            } else {
                Log.e("appdriver-log", "cannot redirect without redirect url");
                result = ResponseResult.Failure;
            }
        } else if (code == 200) {
            final Header retryAfter = response.getFirstHeader("Retry-After");
            if (retryAfter != null) {
                saveRefundPeriod(context, Integer.parseInt(retryAfter.getValue()));
                // A 200 that carries Retry-After is still reported as Retry, after the refund
                // period has been saved.
                result = ResponseResult.Retry;
            } else {
                Log.i("appdriver-log", "request complete");
                result = ResponseResult.Success;
            }
        }
        return result;
    }
	
	protected abstract String getApiVersion() throws ApiException;
	
	protected abstract String getBaseUrl(final Context context) throws ApiException;
	
	protected abstract Map getExtraParams(final Context context);

	@Override
	protected boolean shouldCancel(Context context) {
		return false;
	}
	
	static protected String getDomain(final Context context) throws ApiException {
        String domain = null;
        final ConfigProperties config = new ConfigProperties();
		// Sandbox mode picks the sandbox domain property. A missing property in either mode throws
		// ApiException.
		if (SdkSettings.getInstance(context).isSandbox()) {

			domain = config.getProperty("DOMAIN_APPDRIVER_SANDBOX");
		} else {

			domain = config.getProperty("DOMAIN_APPDRIVER");
		}
        if (domain == null) {
            throw new ApiException("not find api domain");
        }
        return domain;
    }

    @Override
    public int compareTo(Object another) {
        // Returns only 0 or -1, so it serves as an equality test rather than an ordering. An
        // argument that is not an ApiRequest throws ClassCastException.
        ApiRequest request = (ApiRequest)another;
        if (request.type == this.type
                && request.url.equals(this.url)
                && withoutClickId(request.params).equals(withoutClickId(this.params))) {
            return 0;
        }
        return -1;
    }

    @Override
    final protected String buildUrl(final Context context) throws ApiException {
        if (this.cachedUrl == null) {
            final SdkSettings settings = SdkSettings.getInstance(context);
            final String baseUrl = getBaseUrl(context);
            final String apiVersion = getApiVersion();
            final int siteId = settings.getSiteId();
            final String hash = settings.getSiteKey();
            final StringBuilder url = new StringBuilder();
            // For example, base B, version 3, site id 12 and path li give B + "3.12li".
            url.append(baseUrl).append(apiVersion).append(".").append(siteId).append(this.url);

            // Common and extra parameters are added only when the request has none yet, so a
            // request that already carries parameters is signed as is.
            if (this.params.size() == 0) {
                final ConfigProperties config = new ConfigProperties();
                final SdkSettings pref = SdkSettings.getInstance(context);


                final Map<String,String> params = new HashMap<String, String>();
                // commonParams
                params.put("sdk", config.getProperty("APPDRIVER_SDK_VERSION"));
                params.put("app", pref.getAppVersion());
                params.put("carrier", pref.getNetworkOperator());
                params.put("spn", pref.getSimOperator());
                params.put("system", Build.VERSION.RELEASE);
                params.put("model", Build.MODEL);
                params.put("privileged", pref.isRooted());

                // redirectUrl takes precedence for the refresh parameter. Otherwise a non-zero
                // mode requires a scheme base or throws, and mode 0 sends no refresh.
                if (redirectUrl != null) {
                    params.put("refresh", pref.getStatus() + ";URL=" + redirectUrl);
                } else if (pref.getMode() != 0) {
                    if (pref.getSchemeBase() == null) {
                        throw new ApiException("meta-data scheme/host is required");
                    }
                    params.put("refresh", pref.getStatus() + ";URL=" + pref.getSchemeBase());
                }

                params.put("identifier", pref.getUuid());
                
                final String appId = pref.getAppId();
                if (appId != null) {
                    params.put("idfa", appId);
                }
                
                if (pref.getExtraInfo() != null) {
                    params.put("verbose", String.valueOf(pref.getExtraInfo()));
                }
                // Extra parameters are merged after the common ones, so a subclass key with the
                // same name replaces the common value.
                this.params.putAll(params);
                
                final Map extraParams = getExtraParams(context);
                if (extraParams != null) {
                    this.params.putAll(extraParams);
                }
            }

            String queryString = null;
            try {
                // If signing fails, the error is logged and the URL is built without a query
                // string.
                queryString = CampaignListProvider.buildSignedQuery(this.params, hash);
            } catch (UnsupportedEncodingException e) {
                Log.e("appdriver-log", "make request url failed", e);
            } catch (NoSuchAlgorithmException e) {
                Log.e("appdriver-log", "make request url failed", e);
            }

            if (queryString != null) {
                url.append("?");
                url.append(queryString);
            }

            // The URL is cached even when it has no query string, so a failed signing is not
            // retried on later calls.
            this.cachedUrl = url.toString();
        }
        return this.cachedUrl;
    }

    @Override
    public String toString() {
        // Shows null for the URL until buildUrl has run.
        final StringBuffer buffer = new StringBuffer();
        buffer.append("[").append(type.name()).append("]:").append(this.cachedUrl);
        return buffer.toString();
    }
	
}
