/*
 * Click listener that ignores every click while holding a reference to the activity.
 */
package com.ixnevan.games.songbai;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
   final MauBinhActivity activity;

   NoOpClickListener(MauBinhActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
   }
}
