/*
 * Positive-button handler for the confirm dialog built by ShowConfirmDialogRunnable. It rebuilds
 * the activity layout through the runnable's activity, then dismisses the dialog.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

final class AcceptClickListener implements DialogInterface.OnClickListener {
   final ShowConfirmDialogRunnable runnable;

   AcceptClickListener(ShowConfirmDialogRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.runnable.activity.setupLayout();
      dialog.dismiss();
   }
}
