/*
 * Hands the avatar pages loaded by AvatarLoadThread to its ViewHelp. AvatarLoadThread posts it to
 * the UI thread.
 */
package com.ixnevan.games;

import java.util.ArrayList;

final class AvatarListRunnable implements Runnable {

    final ArrayList avatars;
    final AvatarLoadThread parent;

    AvatarListRunnable(final AvatarLoadThread parent, final ArrayList avatars) {
        this.parent = parent;
        this.avatars = avatars;
    }

    @Override
    public void run() {
        this.parent.viewHelp.setPages(this.avatars);
    }
}
