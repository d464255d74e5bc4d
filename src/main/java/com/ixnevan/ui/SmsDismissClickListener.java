/*
 * Dialog button handler for the SMS screen that only dismisses its dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class SmsDismissClickListener
    implements DialogInterface.OnClickListener
{

    final SMSSendActivity activity;

    SmsDismissClickListener(SMSSendActivity smssendactivity)
    {
        activity = smssendactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
