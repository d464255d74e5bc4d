/*
 * Posted to the UI thread when a login request times out; it shows a dialog with the login error
 * text, offering either a retry or a return to the login screen.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class LoginErrorRunnable2
    implements Runnable
{

    final LoginResponseCallback callback;

    LoginErrorRunnable2(LoginResponseCallback loginresponsecallback)
    {
        callback = loginresponsecallback;
    }

    @Override
    public final void run()
    {
        CustomDialogBuilder customdialogbuilder = new CustomDialogBuilder(callback.activity);
        customdialogbuilder.setMessage(callback.activity.getString(R.string.login_error));
        // The button labeled general_yes retries the login, while the one labeled general_no goes
        // to LoginActivity.
        customdialogbuilder.setNegativeButton(callback.activity.getString(R.string.general_yes), new LoginRetryListener(this));
        customdialogbuilder.setPositiveButton(callback.activity.getString(R.string.general_no), new LoginGoListener(this));
        customdialogbuilder.createLinearDialog().show();
    }
}
