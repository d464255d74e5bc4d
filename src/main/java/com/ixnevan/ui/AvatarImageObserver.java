/*
 * Receives the result of the avatar fetch that AvatarUpdateRunnable starts, wraps it in an
 * AvatarImageRunnable and posts it to the lobby's uiHandler.
 */
package com.ixnevan.ui;

import java.util.Observable;
import java.util.Observer;

final class AvatarImageObserver implements Observer {
    final AvatarUpdateRunnable owner;

    AvatarImageObserver(final AvatarUpdateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void update(final Observable o, final Object result) {
        this.owner.activity.uiHandler.post(new AvatarImageRunnable(
            AvatarImageObserver.this, result
        ));
    }

}
