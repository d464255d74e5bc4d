/*
 * An OK-button handler for a dialog with a text input. It copies the input's text into the
 * activity's chat draft, then closes the dialog.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

import com.ixnevan.customviews.EditTextWithClear;

final class NameInputOkListener implements DialogInterface.OnClickListener {
    private final GameActivity activity;
    private final EditTextWithClear input;

    NameInputOkListener(GameActivity activity, EditTextWithClear input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((GameActivity) activity).chatDraft = input.getText().toString();

        // The draft is saved before the dialog is dismissed.
        dialog.dismiss();
    }
}
