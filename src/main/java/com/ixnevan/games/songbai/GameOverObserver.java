/*
 * Watches an Observable for Domino99Activity and asks the activity to refresh when the value -1 is
 * published.
 */
package com.ixnevan.games.songbai;

import java.util.Observable;
import java.util.Observer;

final class GameOverObserver implements Observer {
    final Domino99Activity activity;

    GameOverObserver(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        // Any other Integer, a non-Integer or null is ignored.
        if ((obj instanceof Integer) && ((Integer) obj).intValue() == -1) {
            this.activity.postRefresh();
        }
    }
}
