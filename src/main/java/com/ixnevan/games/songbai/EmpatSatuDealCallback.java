/*
 * Message callback for an EmpatSatuDealTask animation: it posts an EmpatSatuDealPostTask carrying
 * the message to the UI handler, then wakes one thread waiting on pauseLock.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuDealCallback implements com.ixnevan.customviews.base.MessageCallback {
    final EmpatSatuDealTask outer;

    EmpatSatuDealCallback(EmpatSatuDealTask outer) {
		this.outer = outer;
	}

    @Override
    public final void onMessage(String msg) {
        outer.activity.uiHandler.post(new EmpatSatuDealPostTask(this, msg));
        // The notify does not wait for the posted task, so a woken thread may run before the card
        // is removed from the seat.
        synchronized (outer.activity.pauseLock) {
            outer.activity.pauseLock.notify();
        }
    }
}
