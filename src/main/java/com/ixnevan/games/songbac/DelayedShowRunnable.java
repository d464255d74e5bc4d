package com.ixnevan.games.songbac;

 final class DelayedShowRunnable implements Runnable {
    final DiceDelayAnimationListener parent;

    DelayedShowRunnable(DiceDelayAnimationListener diceDelayAnimListener) {
        this.parent = diceDelayAnimListener;
    }

    @Override
    public void run() {
        // Runs on the UI handler 1500 ms after the dice animation ends.
        this.parent.parent.activity.setBettingVisible(true);
    }
}
