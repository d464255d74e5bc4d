/*
 * Chrome client for web pages that ask for a custom view. When the page does, the client looks for
 * a focused VideoView inside the given frame, detaches it and starts playback.
 */
package com.ixnevan.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

final class VideoFullscreenChromeClient extends WebChromeClient {
    final BaseActivityBeforeLogin activity;

    VideoFullscreenChromeClient(final BaseActivityBeforeLogin activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onShowCustomView(final View view,
        final WebChromeClient.CustomViewCallback cb) {

        super.onShowCustomView(view, cb);

        // Only FrameLayout views are inspected; for anything else the superclass call is all that
        // happens.
        if (!(view instanceof FrameLayout))
            return;

        final FrameLayout frame = (FrameLayout) view;

        if (frame.getFocusedChild() instanceof VideoView) {
            final VideoView video = (VideoView) frame.getFocusedChild();

            // The video is removed from the frame before start is called on it.
            frame.removeView(video);

            video.start();
        }
    }

}
