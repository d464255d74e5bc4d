/*
 * Handles the reset-password reply. Any result, failure or timeout shows a message and posts a
 * runnable that re-enables the get-password button, so the button disabled on submit always
 * becomes usable again.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ResetPassResponseCallback
    implements TransportCallback
{

    final ResetPassSubmitClickListener parent;

    ResetPassResponseCallback(ResetPassSubmitClickListener resetpasssubmitclicklistener)
    {
        parent = resetpasssubmitclicklistener;
    }

    @Override
    public final void onFailure(String s, int i)
    {
        // Failure is routed to the timeout path.
        onTimeout(s, i);
    }

    @Override
    public final void onResult(ObjectPacket objectpacket)
        throws JSONException
    {
        // -1 marks a result without an error_code; the message shown is the first element of the
        // "ok" array.
        int i = -1;
        if(objectpacket.has("error_code"))
            i = objectpacket.getInt("error_code");
        String s = objectpacket.getJsonArray("ok").getString(0);
        parent.activity.showMessage(s, i);
        parent.activity.uiHandler.post(new ResetPassEnableRunnable(this));
    }

    @Override
    public final void onTimeout(String s, int i)
    {
        parent.activity.showMessage(s, i);
        parent.activity.uiHandler.post(new ResetPassErrorRunnable(this));
    }
}
