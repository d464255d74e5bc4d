/*
 * Requests a redraw of the progress view. As a Runnable it can be posted, so invalidate() runs on
 * the handler's thread.
 */
package com.ixnevan.games.songbac.customviews;

final class ProgressInvalidateRunnable
    implements Runnable
{

    ProgressInvalidateRunnable(SongbacProgressView songbacprogressview)
    {
        progressView = songbacprogressview;
    }

    public final void run()
    {
        progressView.invalidate();
    }

    final SongbacProgressView progressView;
}
