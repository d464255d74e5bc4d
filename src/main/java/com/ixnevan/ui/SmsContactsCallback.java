/*
 * Contact-row send handler for SMSSendActivity; it sends the application's stored smsChallengeData
 * text to the tapped contact's phone number.
 */
package com.ixnevan.ui;

import com.ixnevan.ui.adapters.ContactViewHolder;
import com.ixnevan.ui.adapters.OnSendListener;

import org.json.JSONException;

final class SmsContactsCallback
    implements OnSendListener
{

    final SMSSendActivity activity;

    SmsContactsCallback(SMSSendActivity smssendactivity)
    {
        activity = smssendactivity;
    }

    @Override
    public final void onSendClicked(ContactViewHolder contactviewholder)
    {
        try
        {
            activity.sendSms(contactviewholder.phone, activity.app.smsChallengeData);
            return;
        }
        catch(JSONException jsonexception)
        {
            // A JSONException raised by sendSms is only printed, and the tap has no other visible
            // effect.
            jsonexception.printStackTrace();
        }
    }
}
