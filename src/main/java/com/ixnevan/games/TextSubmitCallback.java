/*
 * When an emotion is picked, passes its string straight to the activity's phase update and closes
 * the dialog. Unlike the text button, it does no trimming and no empty check.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.games.customviews.EmotionSelectListener;

final class TextSubmitCallback implements EmotionSelectListener {
    private final GameActivity activity;
    private final AlertDialogWrapper dialog;

    TextSubmitCallback(GameActivity activity, AlertDialogWrapper dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSelect(String chat) {
        activity.updatePhase(chat);
        dialog.dismiss();
    }
}
