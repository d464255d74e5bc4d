/*
 * Handles the reply to a request started from NotificationDetailDeleteClickListener. Only a packet
 * with status 101 and a code equal to CommandCodes.slot53 posts BasePromptRunnable to show the
 * send-question dialog. Failures and timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;

final class SmsPromptResponseCallback
    implements TransportCallback
{

    final NotificationDetailDeleteClickListener parent;

    SmsPromptResponseCallback(NotificationDetailDeleteClickListener smspromptrequest)
    {
        parent = smspromptrequest;
    }

    @Override
    public final void onFailure(String s, int i)
    {
    }

    @Override
    public final void onResult(ObjectPacket objectpacket)
    {
        // Any other status or code is dropped silently; the arrays are compared by content through
        // LocalizedText.arraysEqual.
        if(objectpacket.status == 101 && LocalizedText.arraysEqual(objectpacket.code, CommandCodes.slot53))
            parent.activity.uiHandler.post(new BasePromptRunnable(this, objectpacket));
    }

    @Override
    public final void onTimeout(String s, int i)
    {
    }
}
