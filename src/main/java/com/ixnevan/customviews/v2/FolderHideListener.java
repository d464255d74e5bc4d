/*
 * Listener for the folder's stored hide animation. It hides the indicator when the shrink starts;
 * at the end it dismisses the window, clears closing and calls release, which drops the folder's
 * window, anchor and animations.
 */
package com.ixnevan.customviews.v2;

import android.view.View;
import android.view.animation.Animation;

final class FolderHideListener implements Animation.AnimationListener {
    final PopupFolder folder;

    FolderHideListener(PopupFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        folder.indicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //ignore
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        folder.popupWindow.dismiss();
        folder.closing = false;
        // This runs last because release nulls popupWindow, which the dismiss call above still
        // needs.
        folder.release();
    }
}
