/*
 * Submit button of the feedback dialog: it reads the chosen topic and the text, sends them with
 * ApiService.sendFeedback along with a ServerResponseCallback that receives the reply, and closes
 * the dialog.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.request.ApiService;

import org.json.JSONException;

final class SubmitClickListener implements View.OnClickListener {
    final BaseActivityBeforeLogin activity;
    final ButtonSpinner spinner;
    final EditText      feedbackText;
    final Dialog        dialog;

    SubmitClickListener(BaseActivityBeforeLogin baseActivityBeforeLogin, ButtonSpinner buttonSpinner, EditText editText, Dialog dialog) {
        this.activity = baseActivityBeforeLogin;
        this.spinner = buttonSpinner;
        this.feedbackText = editText;
        this.dialog = dialog;
    }

    /**
     * Sends the selected item's topic id and the trimmed feedback text. The dialog closes even if the
     * send throws JSONException.
     */
    public void onClick(View view) {
        // The selected item must be a SpinnerValueItem, and its item id is what gets sent as the
        // topic.
        int checkedRadioButtonId = ((SpinnerValueItem) this.spinner.getSelectedItem()).getItemId();
        // After trimming, text made only of spaces is sent as an empty string, since no length
        // check is made.
        String feedback = this.feedbackText.getText().toString().trim();
        try {
            ApiService.sendFeedback(checkedRadioButtonId, feedback, new ServerResponseCallback(this));
        } catch (JSONException e) {
            //ignored
        }

        this.dialog.dismiss();
    }
}
