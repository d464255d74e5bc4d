/*
 * Back button on the reset-password screen; it does what the system Back key does by calling
 * onBackPressed.
 */
package com.ixnevan.ui;

import android.view.View;

final class ResetPassBackClickListener
    implements View.OnClickListener
{

    final ResetPassActivity activity;

    ResetPassBackClickListener(ResetPassActivity resetpassactivity)
    {
        activity = resetpassactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
