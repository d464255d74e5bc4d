/*
 * Fetches one bitmap by url, appends it to a shared list and wakes one thread waiting on the lock
 * string. A non-null fetch result is delivered at once; otherwise delivery is left to the
 * BitmapLoadObserver handed to the loader.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.util.Pair;

import com.ixnevan.object.BitmapLoader;

import java.util.ArrayList;

final class BitmapLoadRunnable implements Runnable {
    final String url;
    final ArrayList list;
    final String lock;

    final GameActivity gameActivity;

    BitmapLoadRunnable(final GameActivity activity, final ArrayList list, final String lock, final String url) {
        this.gameActivity = activity;
        this.list = list;
        this.lock = lock;
        this.url = url;
    }

    public final void run() {
        final Bitmap fetch = BitmapLoader.getInstance().fetch(new BitmapLoadObserver(this), this.url);
        if (fetch != null) {
            this.list.add(new Pair((Object) 0, (Object) fetch));
            // notify must be called while holding the lock's monitor, or
            // IllegalMonitorStateException is thrown. The entry is added before the wake-up so the
            // waiter finds it.
            synchronized (this.lock) {
                (this.lock).notify();
            }
        }
    }

}
