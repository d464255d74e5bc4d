/*
 * Back button on the register screen; it acts exactly like the system Back key by calling
 * onBackPressed.
 */
package com.ixnevan.ui;

import android.view.View;

final class RegisterBackClickListener
    implements View.OnClickListener
{

    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
