/*
 * Web client for the forum screen. It shows the progress bar while a page loads, keeps links to
 * the forum's own host inside the WebView, and hands all other links to UrlOpener.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.utils.CryptoHelper;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.UrlOpener;

final class ForumWebViewClient extends WebViewClient {

    final ForumActivity activity;

    ForumWebViewClient(ForumActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logDebug("BaseActivity", "Check url response: " + url);
        boolean result;
        // The rewritten URL is used only for the host check and for external handling; returning
        // false lets the WebView load the original url argument.
        String realUrl = CryptoHelper.rewriteUrl(activity.getApplicationContext(), url);
        String urlHost = Uri.parse(realUrl).getHost();
        // A URL that has no host is treated as external.
        if (urlHost != null && urlHost.equals(activity.host)) {
            result = false;
        } else {
            new UrlOpener(activity).handleUrl(realUrl);
            result = true;
        }
        return result;
    }
}
