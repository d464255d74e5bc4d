/*
 * Closes the cup once the delay posted by ResetAnimationListener elapses, passing along whether
 * the activity is active.
 */
package com.ixnevan.games.songbac;

 final class DelayedResetRunnable implements Runnable {
    final ResetAnimationListener parent;

    DelayedResetRunnable(ResetAnimationListener resetAnimListener) {
        this.parent = resetAnimListener;
    }

    @Override
    public void run() {
        this.parent.activity.animateCupClose(this.parent.activity.isActive);
    }
}
