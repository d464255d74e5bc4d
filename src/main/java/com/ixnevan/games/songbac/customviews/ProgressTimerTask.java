/*
 * Drives the progress countdown. Each Timer firing calls tick() on the Timer's background thread,
 * not the UI thread.
 */
package com.ixnevan.games.songbac.customviews;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask
{

    ProgressTimerTask(SongbacProgressView songbacprogressview)
    {
        progressView = songbacprogressview;
    }

    public final void run()
    {
        progressView.tick();
    }

    final SongbacProgressView progressView;
}
