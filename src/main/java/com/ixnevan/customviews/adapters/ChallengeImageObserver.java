/*
 * Receives a challenge icon from BitmapLoader for one row. update posts a ChallengeImageUpdater
 * through the adapter's mainHandler and then unregisters itself, so each observer delivers one
 * image. The saved parent, position and holder let the updater check that the row still shows that
 * position.
 */
package com.ixnevan.customviews.adapters;

import android.view.ViewGroup;

import java.util.Observable;
import java.util.Observer;

final class ChallengeImageObserver
        implements Observer
{
    ChallengeImageObserver(ChallengeAdapter paramChallengeAdapter, ViewGroup paramViewGroup, int paramInt, ChallengeViewHolder paramChallengeViewHolder)
    {
        this.adapter = paramChallengeAdapter;
        this.parent = paramViewGroup;
        this.position = paramInt;
        this.holder = paramChallengeViewHolder;
    }

    public final void update(Observable paramObservable, Object paramObject)
    {
        this.adapter.mainHandler.post(new ChallengeImageUpdater(this, paramObject));
        paramObservable.deleteObserver(this);
    }

    final ChallengeAdapter adapter;
    final ViewGroup parent;
    final int position;
    final ChallengeViewHolder holder;
}
