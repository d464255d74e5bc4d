/*
 * Shows the reset-password screen's help dialog on every click by calling showHelpDialog and
 * showing the dialog it returns.
 */
package com.ixnevan.ui;

import android.view.View;

final class ResetPassDialogClickListener
    implements View.OnClickListener
{

    final ResetPassActivity activity;

    ResetPassDialogClickListener(ResetPassActivity resetpassactivity)
    {
        activity = resetpassactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showHelpDialog().show();
    }
}
