/*
 * Keeps at most one ready ad per placement in memory. loadAd checks the setting and marks the
 * placement as loading under this object's lock. It builds the query from PlacementParams with the
 * screen size and fetches asynchronously; the callback clears the mark and stores a non-blank 2xx
 * body. showAd takes the ad out of the map before showing it, so each ad is shown once and the
 * next needs a new load. Both maps are only read or changed while holding this object's lock.
 */
package com.elbelor.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elbelor.sdk.params.PlacementParams;
import com.elbelor.sdk.system.ScreenInfo;
import com.elbelor.sdk.util.Logger;
import com.elbelor.sdk.util.http.AsyncHttpClient;
import com.elbelor.sdk.util.http.HttpRequest;
import com.elbelor.sdk.util.http.HttpResponse2;
import com.elbelor.sdk.util.http.SimpleResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Placement ads. loadAd requests an ad for a placement from the AD_URL setting (GET with the
 * PlacementParams); a 2xx answer with a body is kept as that placement's ad. showAd shows the kept
 * ad full screen, in a web view, once. Without the AD_URL setting no ad is ever loaded.
 */
public final class ElbelorAds {

    private static final String TAG = "ElbelorAds";

    private static final ElbelorAds instance = new ElbelorAds();

    /**
     * Placement name to ad markup.
     */
    private final Map<String, String> ads = new HashMap<String, String>();
    /**
     * Placements with a request in flight; only TRUE is stored, and finished entries are removed
     * rather than set false.
     */
    private final Map<String, Boolean> loading = new HashMap<String, Boolean>();

    private ElbelorAds() {
    }

    public static ElbelorAds getInstance() {
        return instance;
    }

    /** The ad kept for the placement (its markup), or null when none is ready. */
    public synchronized Object getAd(String placement) {
        return ads.get(placement);
    }

    public void loadAd(Activity activity, final String placement) {
        String url = SdkInfo.getSetting(SdkInfo.KEY_AD_URL);
        if (url == null || url.length() == 0) {
            Logger.debug(TAG, "no ad url: " + placement + " not loaded");
            return;
        }
        synchronized (this) {
            // A placement that already has an ad or a request in flight is not requested again, so
            // repeated loadAd calls send one request.
            if (ads.containsKey(placement) || Boolean.TRUE.equals(loading.get(placement))) {
                return;
            }
            loading.put(placement, Boolean.TRUE);
        }
        ScreenInfo.Size size = ScreenInfo.getScreenSize(activity);
        PlacementParams params = new PlacementParams(activity, placement, new PlacementInfo(size.getWidth(), size.getHeight()));
        params.setEventName("placement");
        Map<String, String> query = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : params.buildParams(UserInfo.getCurrent()).entrySet()) {
            // Null parameters are left out of the query rather than sent as "null".
            if (entry.getValue() != null) {
                query.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String encoded = new HttpRequest("GET", url, query).encodeParams();
        // The encoded params follow "&" when AD_URL already has a query, e.g. one ending "?k=1"
        // gets "&placement=..." appended, and "?" otherwise.
        String requestUrl = url + (url.contains("?") ? "&" : "?") + encoded;
        AsyncHttpClient.getAsync(requestUrl, new SimpleResponseHandler() {
            @Override
            public void onResult(HttpResponse2 response) {
                String body = null;
                try {
                    body = response.getBody();
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter.report(e);
                }
                synchronized (ElbelorAds.this) {
                    loading.remove(placement);
                    // Integer division keeps the whole 2xx range, e.g. 204 / 100 is 2; a blank or
                    // unreadable body leaves the placement without an ad, so it can be loaded
                    // again.
                    if (response.getStatusCode() / 100 == 2 && body != null && body.trim().length() > 0) {
                        ads.put(placement, body);
                    }
                }
            }

            @Override
            public void onFinished() {
                synchronized (ElbelorAds.this) {
                    // Whichever callback runs, the loading mark is cleared; removing it a second
                    // time has no effect.
                    loading.remove(placement);
                }
            }
        });
    }

    public void showAd(Activity activity, String placement) {
        final String ad;
        synchronized (this) {
            // remove rather than get makes the ad one-shot; if the activity is finishing, the
            // taken ad is dropped.
            ad = ads.remove(placement);
        }
        if (ad == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        // The AD_URL setting is the base URL, so relative links in the markup resolve against it.
        webView.loadDataWithBaseURL(SdkInfo.getSetting(SdkInfo.KEY_AD_URL), ad, "text/html", "UTF-8", null);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The close button lies over the web view in the top end corner.
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
        dialog.setContentView(root);
        dialog.show();
    }
}
