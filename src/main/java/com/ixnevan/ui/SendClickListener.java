/*
 * Click handler for the feedback form. It reads the topic chosen in the spinner and the trimmed
 * message text, then sends both through ApiService. SendCallback routes the answer back to the
 * activity.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.EditText;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class SendClickListener implements View.OnClickListener {
    final BaseActivityBeforeLogin activity;
    final ButtonSpinner    spinner;
    final EditText         input;

    SendClickListener(final BaseActivityBeforeLogin activity,
        final ButtonSpinner spinner, final EditText input) {

        this.activity = activity;
        this.spinner = spinner;
        this.input = input;
    }

    @Override
    public final void onClick(final View v) {
        // The selected item must be a SpinnerValueItem, and its topic id is sent as the
        // feedback type.
        final int selectedType = ((SpinnerValueItem)
            this.spinner.getSelectedItem()).getItemId();

        // trim removes only leading and trailing whitespace, so a blank entry becomes an empty
        // string and is passed on as is.
        final String message = this.input.getText().toString().trim();

        try {
            ApiService.sendFeedback(
                selectedType, message, new SendCallback(SendClickListener.this)
            );
        } catch (JSONException err) {
            // A JSONException from sendFeedback is logged under the pre-login activity's tag, and
            // the click then just returns.
            Logger.logError(
                BaseActivityBeforeLogin.class.getSimpleName(),
                "Error@send:" +err.getMessage(), err
            );
        }
    }

}
