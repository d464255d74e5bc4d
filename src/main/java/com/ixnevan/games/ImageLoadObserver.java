package com.ixnevan.games;

import org.json.JSONArray;

import java.util.Observable;
import java.util.Observer;

/**
 * Deferred path of ImageLoadRunnable. When the array's last image arrives, it shows helpButton on
 * the UI thread.
 */
final class ImageLoadObserver implements Observer {

    final ImageLoadRunnable parent;

    ImageLoadObserver(final ImageLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void update(final Observable observable, final Object data) {
        final int index = this.parent.index;
        final JSONArray array = this.parent.array;
        if (index == array.length() - 1) {
            parent.gameActivity.runOnUiThread(new ObserverShowRunnable(this));
        }
    }

}
