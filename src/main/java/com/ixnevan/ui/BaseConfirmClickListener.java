/*
 * Dialog button handler that sends the stored key and value as a settings request, using the
 * activity's login callback and pending login, and then closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.net.request.GameRequest;

final class BaseConfirmClickListener
    implements DialogInterface.OnClickListener
{

    final BaseActivity activity;
    final String key;
    final String value;

    BaseConfirmClickListener(BaseActivity baseactivity, String s, String s1)
    {
        activity = baseactivity;
        key = s;
        value = s1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The request is issued before the dismiss call, so the dialog is still open while
        // sendSettings runs.
        GameRequest.sendSettings(activity.loginCallback, key, value, activity.pendingLogin);
        dialoginterface.dismiss();
    }
}
