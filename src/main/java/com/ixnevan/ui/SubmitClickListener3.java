/*
 * Submit handler for a feedback dialog. It reads the topic chosen in the spinner and the typed
 * text, sends them through ApiService.sendFeedback, then closes the dialog; the reply goes to a
 * BaseResponseHandler built around this listener.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.request.ApiService;

import org.json.JSONException;

final class SubmitClickListener3 implements View.OnClickListener {
    final BaseActivity activity;

    final ButtonSpinner spinner;

    final EditText input;

    final Dialog dialog;

    SubmitClickListener3(final BaseActivity activity, final ButtonSpinner spinner, final EditText input,
                         final Dialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View clickedItem) {
        // The selected item must be a SpinnerValueItem, or the cast throws.
        SpinnerValueItem item = (SpinnerValueItem) this.spinner.getSelectedItem();
        // The feedback type is the selected topic's id.
        int type = item.getItemId();
        String message = this.input.getText().toString().trim();
        // Text that is empty after trimming, such as three spaces, sends nothing and leaves the
        // dialog open.
        if (!message.isEmpty()) {
            try {
                ApiService.sendFeedback(type, message, new BaseResponseHandler(this));
            } catch (JSONException e) {
            }
            // Reached after the send call returns or throws JSONException, so the dialog closes
            // either way.
            this.dialog.dismiss();
        }
    }
}
