/*
 * Dialog button handler that only dismisses its dialog and leaves the reset-password screen as it
 * was.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ResetPassDismissListener
    implements DialogInterface.OnClickListener
{

    final ResetPassActivity activity;

    ResetPassDismissListener(ResetPassActivity resetpassactivity)
    {
        activity = resetpassactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
