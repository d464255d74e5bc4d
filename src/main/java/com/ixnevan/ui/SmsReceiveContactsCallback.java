/*
 * Contact-row send handler for SMSSendReceiveMoneyActivity; rather than sending right away, it
 * asks the activity to request the SMS text for the tapped contact.
 */
package com.ixnevan.ui;

import com.ixnevan.ui.adapters.ContactViewHolder;
import com.ixnevan.ui.adapters.OnSendListener;

final class SmsReceiveContactsCallback
    implements OnSendListener
{

    final SMSSendReceiveMoneyActivity activity;

    SmsReceiveContactsCallback(SMSSendReceiveMoneyActivity smssendreceivemoneyactivity)
    {
        activity = smssendreceivemoneyactivity;
    }

    @Override
    public final void onSendClicked(ContactViewHolder contactviewholder)
    {
        activity.requestSmsText(contactviewholder);
    }
}
