/*
 * Restores the lock button after a failed toggle. It re-enables the button and shows the icon for
 * the unchanged dialogState: unlock for 0, lock for any other value.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;

final class UpdateToggleErrorRunnable implements Runnable {
   final ToggleResponseHandler handler;

   UpdateToggleErrorRunnable(ToggleResponseHandler handler) {
      this.handler = handler;
   }

    @Override
    public final void run() {
        this.handler.listener.activity.lockButton.setEnabled(true);
        this.handler.listener.activity.lockButton.setImageResource(this.handler.listener.activity.dialogState == 0?R.drawable.gameiconunlock:R.drawable.gameiconlock);
    }
}
