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

    /**
     * The JDK's notifyObservers reads the changed flag itself, not hasChanged(), so it is set here.
     */
    @Override
    public final void notifyObservers(Object data)
    {
        setChanged();
        super.notifyObservers(data);
    }

    final SongbacProgressView progressView;
}
