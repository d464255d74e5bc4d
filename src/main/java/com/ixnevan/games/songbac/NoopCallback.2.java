package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

 /**
  * Completion callback with an empty body, used for the last scattered chip.
  */
 final class NoopCallback implements ActionCallback {
    final BetKeysRunnable parent;

    NoopCallback(BetKeysRunnable betKeysRunnable) {
        this.parent = betKeysRunnable;
    }

    @Override
    public void onComplete() {
    }
}
