/*
 * Bridges the custom view's UserSelectListener to the home activity: each selected ActivityEntry
 * is passed unchanged to enterGame.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.object.ActivityEntry;

final class ItemSelectListener implements UserSelectListener {
    final HomeActivity activity;

    ItemSelectListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSelected(final ActivityEntry activityEntry) {
        this.activity.enterGame(activityEntry);
    }
}
