/*
 * Runs on the UI thread after SmsPromptResponseCallback posts it, and shows the send-question
 * dialog built from the response's "ok" array.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class BasePromptRunnable
    implements Runnable
{

    final SmsPromptResponseCallback parent;
    final ObjectPacket response;

    BasePromptRunnable(SmsPromptResponseCallback smspromptresponsecallback, ObjectPacket objectpacket)
    {
        parent = smspromptresponsecallback;
        response = objectpacket;
    }

    @Override
    public final void run()
    {
        try
        {
            // If reading "ok" throws JSONException, the stack trace is printed and no dialog
            // appears.
            parent.parent.activity.showSendQuestionDialog(response.getJsonArray("ok")).show();
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
