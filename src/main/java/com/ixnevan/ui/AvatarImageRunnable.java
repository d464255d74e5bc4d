/*
 * Runs on the lobby's uiHandler and gives the fetched result to the profile panel as its avatar.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;

final class AvatarImageRunnable implements Runnable {
    final AvatarImageObserver owner;
    final Object           data;

    AvatarImageRunnable(final AvatarImageObserver owner, final Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        // The cast assumes the observer's result is a Bitmap; any other non-null type throws
        // ClassCastException here.
        this.owner.owner.activity.profilePanelNew.setAvatarBitmap(
            (Bitmap) this.data
        );
    }

}
