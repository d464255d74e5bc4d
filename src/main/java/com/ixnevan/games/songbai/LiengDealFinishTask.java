/*
 * UI step after dealing: it hides the alert view, calls showMyInfo with the pot, status text,
 * start time and end time that LiengDealTask stored, then wakes one pauseLock waiter.
 */
package com.ixnevan.games.songbai;

final class LiengDealFinishTask implements Runnable {
    final LiengDealCallback outer;

    LiengDealFinishTask(LiengDealCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.outer.activity.alertView.setVisibility(android.view.View.GONE);
        try {
            outer.outer.activity.showMyInfo(outer.outer.activity.pot, outer.outer.activity.statusText, outer.outer.activity.startTime, outer.outer.activity.endTime);
        }
        catch (com.ixnevan.utils.GameException e) {
            e.printStackTrace();
        }

        // The notify sits outside the try, so a GameException from showMyInfo is printed and the
        // waiter is still released.
        synchronized (outer.outer.activity.pauseLock) {
            outer.outer.activity.pauseLock.notify();
        }
    }
}
