/*
 * Runs loginWithDeviceId off the UI thread. When that call returns pages, it posts them to the
 * ViewHelp through AvatarListRunnable.
 */
package com.ixnevan.games;

import android.graphics.Bitmap;
import android.util.Pair;

import com.ixnevan.games.songbac.customviews.ViewHelp;

import java.util.ArrayList;

final class AvatarLoadThread extends Thread {
    final ViewHelp viewHelp;
    final GameActivity gameActivity;

    AvatarLoadThread (final GameActivity activity, final ViewHelp viewHelp) {
        this.gameActivity = activity;
        this.viewHelp = viewHelp;
    }

    @Override
    public void run() {
        final ArrayList<Pair<Integer, Bitmap>> pages = this.gameActivity.loginWithDeviceId();
        // Pages are applied only when they are non-null and the view is VISIBLE (0). A hidden or
        // gone view is left untouched.
        if (pages != null && this.viewHelp.getVisibility() == 0) {
            gameActivity.runOnUiThread(new AvatarListRunnable(this, pages));
        }
    }

}
