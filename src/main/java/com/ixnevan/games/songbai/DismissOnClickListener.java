/*
 * Click handler for the close button in the result dialog built by ShowResultDialogRunnable. It
 * dismisses that dialog directly, independent of the AutoDismissTimer started for it.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
   final Dialog dialog;
   final ShowResultDialogRunnable runnable;

   DismissOnClickListener(ShowResultDialogRunnable runnable, Dialog dialog) {
      this.runnable = runnable;
      this.dialog = dialog;
   }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
