/*
 * Posted by PrebetTipClickListener; it dismisses whatever popup the owner's tipPopup field holds
 * when it runs, which may not be the popup that posted it.
 */
package com.ixnevan.games.songbac.customviews;

final class DismissPrebetTipTask implements Runnable {

    final PrebetTipClickListener task;

    DismissPrebetTipTask(final PrebetTipClickListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.owner.tipPopup.dismiss();
    }
}
