/*
 * After an open-cards request times out, shows the network notice and re-enables the discard
 * button without checking whose turn it is.
 */
package com.ixnevan.games.songbai;

final class NotifyErrorTask implements Runnable {
    final NotifyReplyHandler parent;
    final String message;

    NotifyErrorTask(NotifyReplyHandler parent, String errorMessage) {
        this.parent = parent;
        this.message = errorMessage;
    }

    @Override
    public final void run() {
        parent.activity.showNetworkNotice(message);
        parent.activity.actionControls.discardButton.setEnabled(true);
    }
}
