package com.ixnevan.games.songbai;

/**
 * Posts a notice with the given message to the activity.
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
