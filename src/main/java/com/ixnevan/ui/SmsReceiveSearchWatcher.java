/*
 * Search-box watcher for SMSSendReceiveMoneyActivity: after each edit it filters the contact list
 * by the full current text and hides the search icon while any text is present.
 */
package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsReceiveSearchWatcher
    implements TextWatcher
{

    final SMSSendReceiveMoneyActivity activity;

    SmsReceiveSearchWatcher(SMSSendReceiveMoneyActivity smssendreceivemoneyactivity)
    {
        activity = smssendreceivemoneyactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        activity.filterContacts(editable.toString());
        // 8 is View.GONE and 0 is View.VISIBLE, so clearing the box brings the icon back.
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
