/*
 * Opens the activity's managed dialog with id -4 through the platform showDialog mechanism, which
 * builds it via the activity's onCreateDialog.
 */
package com.ixnevan.ui;

import android.view.View;

final class RegisterDialogClickListener
    implements View.OnClickListener
{

    final RegisterActivity activity;

    RegisterDialogClickListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(-4);
    }
}
