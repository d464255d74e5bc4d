/*
 * Deferred delivery path for BitmapLoadRunnable: when the loader reports a bitmap, it appends a
 * Pair whose first element is 0 to the shared list and wakes one thread waiting on the shared
 * lock.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.Observable;
import java.util.Observer;

final class BitmapLoadObserver implements Observer {

    final BitmapLoadRunnable parent;

    BitmapLoadObserver (final BitmapLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void update(Observable observable, Object data) {
        this.parent.list.add(new Pair((Object) 0, (Bitmap) data));
        synchronized (this.parent.lock) {
            (this.parent.lock).notify();
        }
    }

}
