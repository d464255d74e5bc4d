/*
 * Makes helpButton visible on the UI thread once ImageLoadObserver sees the last image of its list
 * arrive.
 */
package com.ixnevan.games;

import android.view.View;

final class ObserverShowRunnable implements Runnable {

    final ImageLoadObserver parent;

    ObserverShowRunnable(final ImageLoadObserver parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.gameActivity.helpButton.setVisibility(View.VISIBLE);
    }
}
