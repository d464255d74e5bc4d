/*
 * Spinner selection handler that shows a short toast with the selected item's title.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class RegisterMessageListener
    implements SpinnerListener
{

    final RegisterActivity activity;

    RegisterMessageListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onItemSelected(SpinnerItem s)
    {
        // Only SpinnerValueItem selections produce a toast, and other SpinnerItem types are
        // ignored; the literal 0 is Toast.LENGTH_SHORT.
        if(s instanceof SpinnerValueItem)
            Toast.makeText(activity.getApplicationContext(), ((SpinnerValueItem)s).getTitle(), 0).show();
    }
}
