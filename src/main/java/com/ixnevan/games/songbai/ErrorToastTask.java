/*
 * Posted by ProtocolListener on timeout. It only shows the network notice and changes no controls.
 */
package com.ixnevan.games.songbai;

final class ErrorToastTask implements Runnable {
    final ProtocolListener owner;
    final String message;

    ErrorToastTask(ProtocolListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        this.owner.owner.activity.showNetworkNotice(this.message);
    }
}
