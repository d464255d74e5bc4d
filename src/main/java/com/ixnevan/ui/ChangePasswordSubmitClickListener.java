/*
 * Forwards a tap on the submit button to ChangePasswordActivity.submit, which runs the checks and
 * sends the request.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * Submit button of the password change screen.
 */
final class ChangePasswordSubmitClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordSubmitClickListener(final ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submit();
    }
}
