/*
 * Fills a bundle with the user's cash and the table's minimum and maximum, then shows
 * BaiToActivity's buy-chip dialog with it.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;

final class ShowCashDialogRunnable implements Runnable {
   final BaiToActivity activity;

   ShowCashDialogRunnable(BaiToActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Bundle bundle = new Bundle();
      // The cash value is read from the user profile's time field.
      bundle.putLong("cash", this.activity.app.getUserProfile().time);
      bundle.putLong("min", this.activity.tableData.min);
      bundle.putLong("max", this.activity.tableData.max);
      this.activity.createBuyChipDialog(bundle).show();
   }
}
