/*
 * Makes helpButton visible on the UI thread when ImageLoadRunnable got the last image of its list
 * at once.
 */
package com.ixnevan.games;

import android.view.View;

final class ShowRunnable implements Runnable {

    final ImageLoadRunnable parent;

    ShowRunnable(final ImageLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.gameActivity.helpButton.setVisibility(View.VISIBLE);
    }
}
