/*
 * Drives a progress bar from WebView page loads: the bar appears when a page starts and is hidden
 * when the page finishes or an error is reported.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.customviews.ProgressBarChipSilver;

final class ProgressWebViewClient extends WebViewClient {
    final BaseActivity activity;
    final ProgressBarChipSilver progressBar;

    ProgressWebViewClient(BaseActivity activity, ProgressBarChipSilver progressBarChipSilver) {
        this.activity = activity;
        this.progressBar = progressBarChipSilver;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Here the bar is hidden and the WebView is made visible, so the page appears only once
        // loading ends.
        this.progressBar.setVisibility(8);
        view.setVisibility(View.VISIBLE);
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On error only the bar is hidden; the WebView's visibility is left as it was.
        this.progressBar.setVisibility(8);
    }
}
