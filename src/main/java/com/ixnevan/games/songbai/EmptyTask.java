package com.ixnevan.games.songbai;

/**
 * Runnable whose run does nothing; it only keeps its parent handler.
 */
final class EmptyTask implements Runnable {
   final ActionResponseHandler parent;

   EmptyTask(ActionResponseHandler parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
   }
}
