/*
 * Hides two overlay views and puts the baccarat controls in state 401. applyState treats any state
 * other than 402 as betting closed, so every slot and button is disabled and the actions panel
 * becomes invisible.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.utils.GameException;

final class HideBettingControlsTask implements Runnable {
    final BaccaratActivity activity;

    HideBettingControlsTask(BaccaratActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.catBaiView.setVisibility(View.GONE);
            activity.alertMessageView.setVisibility(View.GONE);
            ((GameActionControlsBaccarat) activity.actionControls).applyState(401);
        } catch (GameException e) {
            e.printStackTrace();
        }
    }
}
