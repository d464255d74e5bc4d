/*
 * Message callback for the dealCard path of EmpatSatuDealTask: it posts an EmpatSatuDealPostTaskB
 * with the message to the UI handler, then wakes one pauseLock waiter.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuDealCallbackB implements com.ixnevan.customviews.base.MessageCallback {
    final EmpatSatuDealTask outer;

    EmpatSatuDealCallbackB(EmpatSatuDealTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onMessage(String msg) {
        outer.activity.uiHandler.post(new EmpatSatuDealPostTaskB(this, msg));
        // This notify runs straight after posting, not after the posted task has finished.
        synchronized (outer.activity.pauseLock) {
            outer.activity.pauseLock.notify();
        }
    }
}
