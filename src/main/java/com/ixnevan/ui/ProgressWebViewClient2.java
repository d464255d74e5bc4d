/*
 * Web view client that ties a chip progress bar to page loading. The bar is shown when a page
 * starts and hidden when it finishes or fails, and the web view is made visible on finish.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.customviews.ProgressBarChipSilver;

final class ProgressWebViewClient2 extends WebViewClient {
    final BaseActivityBeforeLogin activity;
    final ProgressBarChipSilver    progressBar;

    ProgressWebViewClient2(final BaseActivityBeforeLogin activity,
        final ProgressBarChipSilver progressBar) {
        super();

        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);

        // The web view is revealed only here, so it can stay hidden until content has loaded. An
        // error alone does not change its visibility.
        this.progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url,
        final Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
        // The bar shows again for every new page start, including redirects and link clicks inside
        // the view.
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode,
        final String description, final String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);
        // This is the older error callback with an integer code. On error only the bar is hidden,
        // and onPageFinished may still follow and reveal the view.
        this.progressBar.setVisibility(View.GONE);
    }

}
