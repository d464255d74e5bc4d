package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;

final class ResetIfNotPausedTask implements Runnable {
    final SicboGameActivity activity;
    
    ResetIfNotPausedTask(SicboGameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Skipped while paused, so the table is neither cleared nor redrawn in the background.
        if (activity.isActive) {
            activity.clearTable();
            ((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(false);
            activity.updateBetViews();
        }
    }
}
