/*
 * Writes secondsLeft into the progress text as a decimal string. The value is read when run
 * executes, not when this object is built.
 */
package com.ixnevan.games.songbac.customviews;

final class ProgressTextUpdater
    implements Runnable
{

    ProgressTextUpdater(SongbacProgressView songbacprogressview)
    {
        progressView = songbacprogressview;
    }

    public final void run()
    {
        progressView.progressText.setText(String.valueOf(progressView.secondsLeft));
    }

    final SongbacProgressView progressView;
}
