package com.ixnevan.games.songbac;

 final class StartRoundRunnable implements Runnable {
    final SicboGameActivity activity;

    StartRoundRunnable(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void run() {
        // Wraps refreshControls so it can be posted to a handler or the UI thread.
        this.activity.refreshControls();
    }
}
