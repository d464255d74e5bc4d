/*
 * Re-enables the Baccarat reset-bet button through the callback's activity. BaccaratGameCallback
 * posts it to the UI handler because it changes a view.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;

final class BaccaratEnableBetRunnable implements Runnable {

    final BaccaratGameCallback listener;

    BaccaratEnableBetRunnable(BaccaratGameCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run () {
        ((GameActionControlsBaccarat)listener.activity.actionControls).setResetBetEnabled(true);
    }

}
