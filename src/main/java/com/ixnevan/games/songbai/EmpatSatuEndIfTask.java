/*
 * Applies action state 20 and, only while the activity's dealing flag is set, also disables the
 * eat button.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuEndIfTask implements Runnable {
    final EmpatSatuActivity activity;
    
    EmpatSatuEndIfTask(EmpatSatuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        activity.actionControls.applyState(20);
        if (activity.dealing) {
            activity.actionControls.getEatButton().setEnabled(false);
        }
    }
}
