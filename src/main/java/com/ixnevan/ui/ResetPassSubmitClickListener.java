/*
 * Submit handler of the reset-password screen. It trims the username and email and validates them.
 * It then either shows the collected errors or disables the button and sends both strings with a
 * ResetPassResponseCallback.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.net.request.ApiService;

import java.util.ArrayList;

final class ResetPassSubmitClickListener
    implements View.OnClickListener
{

    final ResetPassActivity activity;

    ResetPassSubmitClickListener(ResetPassActivity resetpassactivity)
    {
        activity = resetpassactivity;
    }

    @Override
    public final void onClick(View view)
    {
        String s = activity.usernameText.getText().toString().trim();
        String s1 = activity.emailText.getText().toString().trim();
        ArrayList arraylist = ResetPassActivity.validateInput(activity, s, s1);
        // A non-empty error list stops here, and no request is sent.
        if(arraylist.size() > 0)
        {
            ResetPassActivity.showErrorDialog(activity, arraylist);
            return;
        } else
        {
            // Disabling blocks duplicate requests until the response callback posts a runnable
            // that enables the button again.
            activity.getPassButton.setEnabled(false);
            ApiService.sendStringArray(new ResetPassResponseCallback(this), s, s1);
            return;
        }
    }
}
