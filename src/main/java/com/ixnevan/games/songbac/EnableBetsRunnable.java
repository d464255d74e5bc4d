/*
 * Re-enables the dealer controls; ResultCallback posts it through the UI handler after a timeout.
 */
package com.ixnevan.games.songbac;

 final class EnableBetsRunnable implements Runnable {
    final ResultCallback parent;

    EnableBetsRunnable(ResultCallback resultCallback) {
        this.parent = resultCallback;
    }

    @Override
    public void run() {
        this.parent.parent.activity.actionControls.setDealerEnabled(true);
    }
}
