/*
 * Re-enables the dealer controls; ResultCallback posts it with runOnUiThread after a slot reply
 * arrives.
 */
package com.ixnevan.games.songbac;

 final class EnableBetsAfterErrorRunnable implements Runnable {
    final ResultCallback parent;

    EnableBetsAfterErrorRunnable(ResultCallback resultCallback) {
        this.parent = resultCallback;
    }

    @Override
    public void run() {
        this.parent.parent.activity.actionControls.setDealerEnabled(true);
    }
}
