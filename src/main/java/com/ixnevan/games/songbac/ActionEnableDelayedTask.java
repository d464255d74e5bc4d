/*
 * Re-enables the dealer control on the action controls; BetResponseCallback posts it through the
 * activity's uiHandler after a timeout.
 */
package com.ixnevan.games.songbac;

final class ActionEnableDelayedTask implements Runnable {
    final BetResponseCallback outer;

    ActionEnableDelayedTask(BetResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.outer.activity.actionControls.setDealerEnabled(true);
    }

}
