/*
 * Hides the activity's alert message view. BaccaratSocketCallback posts it to the UI handler
 * whenever a socket result arrives.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class BaccaratHideProgressRunnable
        implements Runnable {

    final BaccaratSocketCallback listener;

    BaccaratHideProgressRunnable(BaccaratSocketCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.alertMessageView.setVisibility(View.GONE);
    }
}
