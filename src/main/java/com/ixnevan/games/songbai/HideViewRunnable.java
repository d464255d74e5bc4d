/*
 * Hides the activity's lock button with GONE, so the button also takes no layout space.
 */
package com.ixnevan.games.songbai;

import android.view.View;

final class HideViewRunnable implements Runnable {
   final BaiVietActivity activity;

   HideViewRunnable(BaiVietActivity activity) {
      this.activity = activity;
   }

    @Override
    public final void run() {
        activity.lockButton.setVisibility(View.GONE);
    }
}
