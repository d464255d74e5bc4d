/*
 * Receives the reply to a request made for one contact and logs the whole packet. It then posts
 * SendResultRunnable to the UI thread with the "ok" array and this callback, which carries the
 * contact. Failures and timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.ui.adapters.ContactViewHolder;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class SmsReceiveResponseCallback
    implements TransportCallback
{

    final SMSSendReceiveMoneyActivity activity;
    final ContactViewHolder contactInfo;

    SmsReceiveResponseCallback(SMSSendReceiveMoneyActivity smssendreceivemoneyactivity, ContactViewHolder contactviewholder)
    {
        activity = smssendreceivemoneyactivity;
        contactInfo = contactviewholder;
    }

    @Override
    public final void onFailure(String s, int i)
    {
    }

    @Override
    public final void onResult(ObjectPacket objectpacket)
        throws JSONException
    {
        Logger.logTagged("BaseActivity", objectpacket.toString());
        // A packet without a readable "ok" array throws JSONException out of onResult, and nothing
        // is posted.
        JSONArray jsonarray = objectpacket.getJsonArray("ok");
        activity.uiHandler.post(new SendResultRunnable(this, jsonarray));
    }

    @Override
    public final void onTimeout(String s, int i)
    {
    }
}
