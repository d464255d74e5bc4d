/*
 * Shows a timed-out request's message as a network notice on the UI thread.
 */
package com.ixnevan.games.songbai;

final class ShowErrorTask implements Runnable {
   final ActionErrorHandler parent;
   final String msg;

   ShowErrorTask(ActionErrorHandler parent, String msg) {
      this.parent = parent;
      this.msg = msg;
   }

   @Override
   public final void run() {
      this.parent.parent.activity.showNetworkNotice(this.msg);
   }
}
