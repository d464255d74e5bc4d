/*
 * Finishes the shrink animation started by PopupFolder.dismiss. The indicator is hidden as the
 * shrink begins; when it ends, the window is dismissed, closing is reset so hide can work again,
 * and the caller's listener, if any, is told last.
 */
package com.ixnevan.customviews.v2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

final class FolderDismissListener implements Animation.AnimationListener {
    final PopupFolder folder;
    final PopupWindow.OnDismissListener dismissListener;

    FolderDismissListener(PopupFolder folder, PopupWindow.OnDismissListener dismissListener) {
        this.folder = folder;
        this.dismissListener = dismissListener;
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
        // Dismissing before the callback means the listener runs with the window already gone;
        // release is not called here, so the folder keeps its views.
        folder.popupWindow.dismiss();
        folder.closing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
