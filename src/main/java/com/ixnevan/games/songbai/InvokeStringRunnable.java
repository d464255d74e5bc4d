package com.ixnevan.games.songbai;

/**
 * Removes the seat of the given player, who is no longer in the server's list of the table.
 */
final class InvokeStringRunnable implements Runnable {
   final BaiVietActivity activity;
   final String message;

   InvokeStringRunnable(BaiVietActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      this.activity.removePlayer(this.message);
   }
}
