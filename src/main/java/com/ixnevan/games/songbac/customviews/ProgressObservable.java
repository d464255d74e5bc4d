package com.ixnevan.games.songbac.customviews;

import java.util.Observable;

final class ProgressObservable extends Observable
{

    ProgressObservable(SongbacProgressView songbacprogressview)
    {
        progressView = songbacprogressview;
    }

    /**
     * Always true, so notifyObservers reaches observers without a prior setChanged call.
     */
    public final boolean hasChanged()
    {
        return true;
    }

    final SongbacProgressView progressView;
}
