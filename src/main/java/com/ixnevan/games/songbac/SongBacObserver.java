/*
 * Prepares the game on every notification except one carrying the Integer -1; null or non-Integer
 * data also triggers preparation.
 */
package com.ixnevan.games.songbac;

import java.util.Observable;
import java.util.Observer;

final class SongBacObserver implements Observer {
    final SongBacActivity activity;

    SongBacObserver(SongBacActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (!(data instanceof Integer) || ((Integer) data).intValue() != -1) {
            activity.prepareGame();
        }
    }
}
