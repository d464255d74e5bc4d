/*
 * Wraps the progress view's stop() in a Runnable, so stopping can be posted to a handler or run
 * later.
 */
package com.ixnevan.games.songbac.customviews;

final class ProgressCheckRunnable
    implements Runnable
{

    ProgressCheckRunnable(SongbacProgressView songbacprogressview)
    {
        progressView = songbacprogressview;
    }

    public final void run()
    {
        progressView.stop();
    }

    final SongbacProgressView progressView;
}
