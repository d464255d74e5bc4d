/*
 * Drives WebDialog's loading UI from WebView page events. A page start shows the progress dialog.
 * A finish hides it and reveals the title bar, web view and close button, which onCreate left
 * hidden. A load error closes both dialogs. It reads the dialog's package-level fields directly,
 * so it relies on WebDialog.onCreate having built them, and link clicks either stay in the WebView
 * or go to UrlOpener.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.utils.UrlOpener;

public final class PageClient extends WebViewClient {
    final WebDialog dialog;

    public PageClient(final WebDialog dialog) {
        super();
        this.dialog = dialog;
    }

    // WebViewClient
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.dialog.progressDialog.dismiss();
        // Color 0 is fully transparent, which clears the root layout's background once the page is
        // shown.
        this.dialog.rootLayout.setBackgroundColor(0);
        // titleBar only exists when showTitleBar was called before onCreate, hence the null check
        // alongside the flag.
        if (this.dialog.titleBarEnabled && this.dialog.titleBar != null) {
            this.dialog.titleBar.setVisibility(View.VISIBLE);
        }
        this.dialog.webView.setVisibility(View.VISIBLE);
        this.dialog.closeButton.setVisibility(View.VISIBLE);
    }

    // WebViewClient
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.dialog.progressDialog.show();
    }

    // WebViewClient
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isHandled;
        // With internal links the superclass result lets the WebView load the link itself;
        // otherwise UrlOpener gets the URL and true stops the WebView from loading it.
        if (this.dialog.internalLinks) {
            isHandled = super.shouldOverrideUrlLoading(view, url);
        } else {
            new UrlOpener(this.dialog.activity).handleUrl(url);
            isHandled = true;
        }
        return isHandled;
    }

    // WebViewClient
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.dialog.progressDialog.dismiss();
        this.dialog.dismiss();
    }
}
