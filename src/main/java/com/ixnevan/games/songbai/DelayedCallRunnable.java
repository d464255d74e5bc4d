/*
 * Shows the stored text through activity.showDelayedMessage, reusing the listener and flag held by
 * its BaiToMessageCallback parent.
 */
package com.ixnevan.games.songbai;

final class DelayedCallRunnable implements Runnable {
    final BaiToMessageCallback parent;
    final String text;

    DelayedCallRunnable(BaiToMessageCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void run() {
        this.parent.activity.showDelayedMessage(this.text, this.parent.listener, this.parent.flag);
    }
}
