/*
 * Retry button of the login-error dialog. It dismisses the dialog, shows the logging-in indicator
 * and resends authentication with the same username and password. A fresh LoginResponseCallback is
 * used, so success and another timeout are handled exactly as on the first attempt.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.dewakartu.indo.R;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.Logger;

final class LoginRetryListener
    implements DialogInterface.OnClickListener
{

    final LoginErrorRunnable2 parent;

    LoginRetryListener(LoginErrorRunnable2 loginerrorrunnable2)
    {
        parent = loginerrorrunnable2;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        parent.callback.activity.showLoading(parent.callback.activity.getString(R.string.login_logingin), true);
        try
        {
            ApiService.sendAuthWithPushId(new LoginResponseCallback(parent.callback.activity, parent.callback.password, parent.callback.application), parent.callback.activity.username, parent.callback.password, parent.callback.activity.getApplicationContext());
            return;
        }
        catch(Exception exception)
        {
            // If sending throws, the exception is only logged with its message.
            Logger.logError("BaseActivity", (new StringBuilder("Error@login:")).append(exception.getMessage()).toString(), exception);
        }
    }
}
