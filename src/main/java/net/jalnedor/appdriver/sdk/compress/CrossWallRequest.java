/*
 * Cross wall request with path "xi". run installs a full-screen WebView in the activity and starts
 * a CrossWallLoader on a new single-thread executor. isValid requires a positive cross_media_id.
 * The extra parameters add that id, a dialog flag and up to two campaign ids picked at random from
 * CampaignListProvider.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class CrossWallRequest extends ApiRequest implements Action {
    final Bundle extras;

    @Override
    protected final String getApiVersion() throws ApiException {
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

    public CrossWallRequest(final Bundle extras) {
        super(RequestType.REWARD_CROSSWALL_XI, "xi");
        this.extras = extras;
    }

    @Override
    public final void run(final Activity activity) {
        final FrameLayout layout = new FrameLayout(activity);
        final WebView webView = new AdWebView(activity);
        webView.setWebViewClient(new TrackingWebViewClient(activity));
        // -1 is MATCH_PARENT, so the WebView fills the layout in both directions.
        layout.addView(webView, new ViewGroup.LayoutParams(-1, -1));
        activity.setContentView(layout);
        // Moves the network work off the UI thread; a new executor is created on each run.
        Executors.newSingleThreadExecutor().execute(new CrossWallLoader(this, activity, webView));
    }

    @Override
    public final boolean isValid() {
        if (this.extras == null) {
            Log.e("appdriver-log", "no enough parameters");
            return false;
        }

        // An absent key reads as 0, so a missing id fails validation just like a non-positive one.
        if (this.extras.getInt("cross_media_id") <= 0) {
            Log.e("appdriver-log", "media ID is need");
            return false;
        }

        return true;
    }

    @Override
    protected final Map getExtraParams(final Context context) {
        final SortedMap<String, String> sorted = new TreeMap<String, String>();
        sorted.put("cross_media_id", String.valueOf(this.extras.getInt("cross_media_id")));
        sorted.put("dialog", "1");

        String appIds = "";
        final CampaignListProvider provider = new CampaignListProvider(context);
        final List<String> list = provider.getCampaigns();

        // Picks up to two distinct random campaign ids joined by "-": for example, [a,b,c] might
        // give "c-a", one entry gives "a", and an empty list gives "".
        if (list.size() > 0) {
            final Random random = new Random();
            appIds = list.remove(random.nextInt(list.size()));
            if (list.size() > 0) {
                appIds += "-" + list.remove(random.nextInt(list.size()));
            }
        }

        sorted.put("campaign_id", appIds);
        return sorted;
    }
}
