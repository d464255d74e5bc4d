/*
 * Shows the help dialog, but skips it while the activity is finishing so that no dialog is
 * attached to a closing window.
 */
package com.ixnevan.ui;

import android.view.View;

final class RegisterShowDialogClickListener
    implements View.OnClickListener
{

    final RegisterActivity activity;

    RegisterShowDialogClickListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(!activity.isFinishing())
            activity.showHelpDialog().show();
    }
}
