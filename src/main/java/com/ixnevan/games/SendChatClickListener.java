/*
 * Send handler for the chat dialog. It takes the trimmed input, clears the field and the
 * activity's chatDraft, and sends the text through updatePhase if it is not blank. It then hides
 * the keyboard and dismisses the dialog.
 */
package com.ixnevan.games;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.customviews.EditTextWithClear;

final class SendChatClickListener implements View.OnClickListener {
    final GameActivity activity;
    final EditTextWithClear inputField;
    final AlertDialogWrapper dialog;

    SendChatClickListener(final GameActivity activity, final EditTextWithClear inputField, final AlertDialogWrapper dialog) {
        this.activity = activity;
        this.inputField = inputField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final String message = this.inputField.getText().toString().trim();
        // The field and chatDraft are cleared even when the trimmed text is empty, so a blank send
        // still discards the draft.
        this.inputField.setText("");
        if (message.length() > 0) {
            this.activity.updatePhase(message);
        }
        this.activity.chatDraft = "";
        final InputMethodManager inputMethodSvr = (InputMethodManager) this.activity.getSystemService("input_method");
        if (inputMethodSvr != null && this.dialog.getCurrentFocus() != null) {
            inputMethodSvr.hideSoftInputFromWindow(this.dialog.getCurrentFocus().getWindowToken(), 0);
        }
        this.dialog.dismiss();
    }
}
