/*
 * Negative-button handler for the confirm dialog. It only dismisses the dialog; unlike
 * AcceptClickListener, it leaves the activity layout untouched.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
   final ShowConfirmDialogRunnable runnable;

   DismissClickListener(ShowConfirmDialogRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
