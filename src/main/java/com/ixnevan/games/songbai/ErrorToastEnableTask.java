/*
 * Posted by ProtocolListenerOk on timeout. It shows the network notice and re-enables the discard
 * button regardless of whose turn it is.
 */
package com.ixnevan.games.songbai;

final class ErrorToastEnableTask implements Runnable {
    final ProtocolListenerOk owner;
    final String message;

    ErrorToastEnableTask(ProtocolListenerOk owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        this.owner.owner.activity.showNetworkNotice(this.message);
        this.owner.owner.activity.actionControls.discardButton.setEnabled(true);
    }
}
