package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;

/**
 * Runnable that toasts a string resource and hides the quick-select button. The 8 passed to
 * setVisibility is View.GONE, so the button also gives up its layout space.
 */
final class ShowEmptyRoomTask implements Runnable {

    public final void run() {
        this.activity.showToast(this.activity.getResources().getString(R.string.cangkulan_chonnhanh_emty));
        this.activity.actionControls.quickSelectButton.setVisibility(8);
    }

    ShowEmptyRoomTask(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}
