/*
 * Runs on the seat's handler to show an avatar delivered by AvatarObserver: the data is cast to a
 * Bitmap, rounded by the seat and set on its avatar view.
 */
package com.ixnevan.games.songbac;

import android.graphics.Bitmap;

import com.ixnevan.utils.Logger;

final class AvatarUpdateTask implements Runnable {
    final AvatarObserver outer;
    final Object avatar;

    AvatarUpdateTask(AvatarObserver observer, Object avatar) {
        this.outer = observer;
        this.avatar = avatar;
    }

    @Override
    public final void run() {
        Logger.logTagged(
                "SeatGeneral", "set mAvatar");
        // The cast throws ClassCastException if the observed data is not a Bitmap.
        Bitmap avatar = outer.seat.roundCorners(
                (Bitmap) this.avatar);
        outer.seat.avatarView.setImageBitmap(avatar);
    }

}
