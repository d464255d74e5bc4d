/*
 * Dialog button handler that closes the current dialog and opens a new buy-chip dialog from the
 * same bundle this listener was built with.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;
import android.os.Bundle;

final class RetryDialogClickListener implements DialogInterface.OnClickListener {
   final Bundle bundle;
   final BaiToActivity activity;

   RetryDialogClickListener(BaiToActivity activity, Bundle bundle) {
      this.activity = activity;
      this.bundle = bundle;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.createBuyChipDialog(this.bundle).show();
   }
}
