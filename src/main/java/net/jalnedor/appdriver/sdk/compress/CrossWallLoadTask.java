/*
 * Runs on the main looper: builds the cross wall URL from the owning loader's request and loads it
 * into the loader's WebView. If the URL cannot be built, the error is logged and the view stays
 * empty.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.util.Log;

final class CrossWallLoadTask implements Runnable {
    private CrossWallLoader owner;

    CrossWallLoadTask(CrossWallLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            final String url = this.owner.owner.buildUrl(owner.activity);
            AppUtils.touch();
            this.owner.webView.loadUrl(url);
        } catch (ApiException e) {
            Log.e("appdriver-log", "failed to load cross wall view", e);
        }
    }
}
