package com.ixnevan.vip;

import com.ixnevan.vip.customviews.UdtConfirmDialogBuilder;

/**
 * Asks for the keycode on the promotion screen. KeycodeDialogCallback stores an accepted code and
 * logs in again; cancelling leaves the screen.
 */
final class PromotionTextRunnable implements Runnable {
    final VipPromotionActivity activity;

    PromotionTextRunnable(VipPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            new UdtConfirmDialogBuilder(activity, new KeycodeDialogCallback(this)).build().show();
        }
    }
}
