/*
 * When the dialog it is attached to is cancelled, for example by Back, the activity proceeds to
 * autoLogin.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class RegisterCancelListener
    implements DialogInterface.OnCancelListener
{

    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.autoLogin();
    }
}
