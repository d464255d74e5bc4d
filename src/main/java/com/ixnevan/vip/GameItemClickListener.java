package com.ixnevan.vip;

import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.object.ActivityEntry;

/**
 * Default action of a VIP home tile: enters the game.
 */
final class GameItemClickListener implements UserSelectListener {
    final VipHomeActivity activity;

    GameItemClickListener(VipHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(ActivityEntry item) {
        VipHomeActivity.joinGame(activity, item);
    }
}
