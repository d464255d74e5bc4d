/*
 * Same behaviour as SmsReceiveSearchWatcher but for SMSSendActivity: every edit re-filters the
 * contacts using the whole current text, not just the change.
 */
package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsSearchWatcher
    implements TextWatcher
{

    final SMSSendActivity activity;

    SmsSearchWatcher(SMSSendActivity smssendactivity)
    {
        activity = smssendactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        activity.filterContacts(editable.toString());
        // Non-empty text hides the search icon (8, View.GONE), and empty text shows it again (0,
        // View.VISIBLE).
        if(editable.toString().length() > 0)
            activity.searchIcon.setVisibility(8);
        else
            activity.searchIcon.setVisibility(0);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
