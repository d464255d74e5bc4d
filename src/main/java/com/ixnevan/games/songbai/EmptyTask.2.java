package com.ixnevan.games.songbai;

/**
 * Posted after a flag request timeout; run does nothing.
 */
final class EmptyTask implements Runnable {
    final ProtocolListenerDeal owner;

    EmptyTask(ProtocolListenerDeal owner) {
        this.owner = owner;
    }

    public final void run() {
    }
}
