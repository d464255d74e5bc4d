/*
 * Stores the picked date on RegisterActivity and then calls loginWithDeviceId, so the year, month
 * and day fields are already set when that call runs.
 */
package com.ixnevan.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class RegisterDateSetListener
    implements DatePickerDialog.OnDateSetListener
{

    final RegisterActivity activity;

    RegisterDateSetListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        activity.year = i;
        // DatePicker months are zero-based, so January arrives and is stored as 0.
        activity.month = j;
        activity.dayOfMonth = k;
        activity.loginWithDeviceId();
    }
}
