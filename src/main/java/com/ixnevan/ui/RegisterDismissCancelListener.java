/*
 * Dialog button that closes the dialog and then runs autoLogin, the same outcome
 * RegisterCancelListener gives when a dialog is cancelled.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class RegisterDismissCancelListener
    implements DialogInterface.OnClickListener
{

    final RegisterActivity activity;

    RegisterDismissCancelListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.autoLogin();
    }
}
