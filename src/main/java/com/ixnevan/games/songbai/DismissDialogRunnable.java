/*
 * Closes the activity's stored result dialog only if one exists and is still showing, so callers
 * can post this without checking the dialog state themselves.
 */
package com.ixnevan.games.songbai;

final class DismissDialogRunnable implements Runnable {
   final BaiVietActivity activity;

   DismissDialogRunnable(BaiVietActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // ShowResultDialogRunnable sets this field when it shows a dialog, so null means no result
      // dialog has been shown yet.
      if(((BaiVietActivity)this.activity).dialog != null && ((BaiVietActivity)this.activity).dialog.isShowing()) {
         ((BaiVietActivity)this.activity).dialog.dismiss();
      }

   }
}
