/*
 * java.util.Observer whose update runs on whatever thread calls notifyObservers; each update is
 * handed to the activity's uiHandler as an ObserverUpdateRunnable carrying the notified value.
 */
package com.ixnevan.games;

import java.util.Observable;
import java.util.Observer;

final class GameActivityObserver implements Observer {
    final GameActivity activity;

    GameActivityObserver(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(Observable obj, Object value) {
        activity.uiHandler.post(new ObserverUpdateRunnable(this, value));
    }
}
