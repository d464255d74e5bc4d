/*
 * Dialog button handler that first closes the dialog and then has BaiToActivity send a stand-up
 * request.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

final class LeaveClickListener implements DialogInterface.OnClickListener {
   final BaiToActivity activity;

   LeaveClickListener(BaiToActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.sendStandUp();
   }
}
