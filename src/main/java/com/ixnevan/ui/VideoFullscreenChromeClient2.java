/*
 * WebChromeClient for the home activity's web content: when a page asks to show a custom view, a
 * VideoView found as the focused child of a FrameLayout is detached and started directly.
 */
package com.ixnevan.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

final class VideoFullscreenChromeClient2 extends WebChromeClient {
    final HomeActivity activity;

    VideoFullscreenChromeClient2(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onShowCustomView(final View view, final CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        if (view instanceof FrameLayout) {
            final FrameLayout frameLayout = (FrameLayout) view;
            if (frameLayout.getFocusedChild() instanceof VideoView) {
                final VideoView videoView = (VideoView) frameLayout.getFocusedChild();
                // The video is removed from its frame before start; a view that is not a
                // FrameLayout, or has no focused VideoView, is left as it is.
                frameLayout.removeView((View) videoView);
                videoView.start();
            }
        }
    }
}
