package com.ixnevan.games.songbai;

/**
 * Runnable whose run does nothing; it only keeps its parent handler. Also posted after a flag
 * request timeout.
 */
final class EmptyTask implements Runnable {
   final ActionResponseHandler parent;
    final ProtocolListenerDeal owner;

   EmptyTask(ActionResponseHandler parent) {
      this.parent = parent;
      this.owner = null;
   }

    EmptyTask(ProtocolListenerDeal owner) {
        this.parent = null;
        this.owner = owner;
    }

   @Override
   public final void run() {
   }
}
