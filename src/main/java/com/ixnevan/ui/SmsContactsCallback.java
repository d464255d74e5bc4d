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
            SMSSendActivity.access$3200(activity, contactviewholder.phone, activity.app.shareLink);
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
