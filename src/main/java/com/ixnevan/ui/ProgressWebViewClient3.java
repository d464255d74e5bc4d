/*
 * WebViewClient that drives a loading indicator: it shows the progress view when a page starts and
 * hides it when the page finishes or fails.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.customviews.ProgressBarChipSilver;

final class ProgressWebViewClient3 extends WebViewClient {
    final HomeActivity activity;
    final ProgressBarChipSilver progress;

    ProgressWebViewClient3(final HomeActivity activity, final ProgressBarChipSilver progress) {
        super();
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        super.onPageFinished(webView, s);
        this.progress.setVisibility(View.GONE);
        // Only a finished page makes the WebView visible; on an error the progress view hides but
        // the WebView keeps whatever visibility it had.
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        this.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        super.onReceivedError(webView, n, s, s2);
        this.progress.setVisibility(View.GONE);
    }
}
