/*
 * Runs one BaiVietActivity.onTimerTick call. A GameException is logged under this class name and
 * does not escape run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class RunTaskRunnable implements Runnable {
   final BaiVietActivity activity;

   RunTaskRunnable(BaiVietActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         this.activity.onTimerTick();
      } catch (GameException e) {
         Logger.logError(this.getClass().getName(), "Erorr:" + e.getMessage(), e);
      }
   }
}
