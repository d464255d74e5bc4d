/*
 * Handles a send button. It trims the button's text and, if anything is left, passes it to the
 * activity's phase update. It then closes the dialog.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;

import com.ixnevan.customviews.AlertDialogWrapper;

final class TextSubmitButtonClickListener implements View.OnClickListener {
    private final GameActivity activity;
    private final Button input;
    private final AlertDialogWrapper dialog;

    TextSubmitButtonClickListener(GameActivity activity, Button input, AlertDialogWrapper dialog) {
        super();
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final String chat = input.getText().toString().trim();
        // Blank or whitespace-only text sends nothing, but the dialog still closes.
        if(chat.length() > 0) {
            this.activity.updatePhase(chat);
        }

        dialog.dismiss();
    }
}
