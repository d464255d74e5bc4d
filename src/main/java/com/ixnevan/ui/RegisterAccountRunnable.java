/*
 * Posted to the UI thread after a successful registration. It shows the success dialog using the
 * first two strings of the server's "ok" array, each passed through LocalizedText.replaceAppName.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.Logger;
import com.ixnevan.utils.LocalizedText;

import org.json.JSONArray;

final class RegisterAccountRunnable
    implements Runnable
{

    final org.json.JSONArray infoArray;
    final RegisterResponseCallback response;

    RegisterAccountRunnable(RegisterResponseCallback registerresponsecallback, org.json.JSONArray jsonarray)
    {
        response = registerresponsecallback;
        infoArray = jsonarray;
    }

    @Override
    public final void run()
    {
        try
        {
            // Index 0 feeds the dialog's first text argument and index 1 the second. A missing
            // index throws, and the error is only logged.
            RegisterActivity.showRegisterSuccessDialog(response.activity, LocalizedText.replaceAppName(response.activity.getApplicationContext(), infoArray.getString(0)), LocalizedText.replaceAppName(response.activity.getApplicationContext(), infoArray.getString(1)));
            return;
        }
        catch(Exception exception)
        {
            Logger.logError("BaseActivity", (new StringBuilder("Error@doRegister:")).append(exception.getMessage()).toString(), exception);
        }
    }
}
