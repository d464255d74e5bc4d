/*
 * Send button handler for feedback: it reads the spinner's selected type id and the trimmed
 * message, then calls ApiService.sendFeedback with a SendResponseListener that reports back
 * through this listener's activity.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.EditText;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class SendButtonClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final EditText content;
    final ButtonSpinner feedbackType;

    SendButtonClickListener(final HomeActivity activity, final ButtonSpinner feedbackType, final EditText content) {
        super();
        this.activity = activity;
        this.feedbackType = feedbackType;
        this.content = content;
    }

    @Override
    public final void onClick(final View view) {
        final int type = ((SpinnerValueItem) this.feedbackType.getSelectedItem()).getItemId();
        // Whitespace is trimmed at both ends, e.g. "  hi \n" becomes "hi"; an all-blank message is
        // sent as an empty string.
        final String trim = this.content.getText().toString().trim();
        try {
            ApiService.sendFeedback(type, trim, new SendResponseListener(this));
        } catch (JSONException ex) {
            // A JSONException while building the request is logged and the click ends there.
            Logger.logError("BaseActivity", "Error@send:" + ex.getMessage(), ex);
        }
    }
}
