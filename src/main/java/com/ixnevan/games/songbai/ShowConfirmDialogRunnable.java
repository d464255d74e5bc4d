/*
 * Shows a confirmation dialog with close and accept buttons. Close only dismisses it, while accept
 * rebuilds the activity's layout through AcceptClickListener, which reads the activity back from
 * this runnable.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class ShowConfirmDialogRunnable implements Runnable {
   final BaiVietActivity activity;

   ShowConfirmDialogRunnable(BaiVietActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      CustomDialogBuilder builder = new CustomDialogBuilder(this.activity);
      builder.setConfirmMessage();
      builder.setNegativeButton(this.activity.getString(R.string.general_close), new DismissClickListener(this));
      builder.setPositiveButton(this.activity.getString(R.string.general_accept), new AcceptClickListener(this));
      builder.createLinearDialog().show();
   }
}
