/*
 * Chrome client that, when the page asks for a custom view, takes a focused VideoView out of its
 * FrameLayout and starts playback.
 */
package com.ixnevan.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

final class FullscreenVideoChromeClient extends WebChromeClient {
    final BaseActivity activity;

    FullscreenVideoChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Other view types, or a frame whose focused child is not a VideoView, get only the
        // default handling from the superclass.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            if (frameLayout.getFocusedChild() instanceof VideoView) {
                VideoView videoView = (VideoView) frameLayout.getFocusedChild();
                frameLayout.removeView(videoView);
                videoView.start();
            }
        }
    }
}
