/*
 * Handles the server's reply to a registration request for one username. On success it clears the
 * loading indicator, runs the activation check, chooses a label based on whether a referral code
 * was entered, posts account setup to the UI handler and starts a sync thread. Otherwise it shows
 * the server's message and error code. Failures reuse the timeout path.
 */
package com.ixnevan.ui;

import com.ixnevan.activation.DistActivation;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

final class RegisterResponseCallback
    implements TransportCallback
{

    final RegisterActivity activity;
    final String username;

    RegisterResponseCallback(RegisterActivity registeractivity, String s)
    {
        activity = registeractivity;
        username = s;
    }

    @Override
    public final void onFailure(String s, int i)
    {
        // Failures are handled exactly like timeouts.
        onTimeout(s, i);
    }

    @Override
    public final void onResult(ObjectPacket packet)
        throws JSONException
    {
        // Stays -1 when the reply carries no error_code.
        int i = -1;
        // Cleared before branching, so both outcomes hide the loading indicator.
        activity.setLoadingVisible(false);
        if(packet.has("ok"))
        {
            JSONArray jsonarray = packet.getJsonArray("ok");
            DistActivation.checkActivation(activity, username);
            AppConfig.variant.equals("m_a_t");
            if(BaseActivity.channel.equals("r68"))
                it.dorlatro.sdk.a_2.a(18488);
            String s;
            // An empty refCode gives length 0 and selects the normal label.
            if(activity.refCode.length() > 0)
                s = "Register with referrer id";
            else
                s = "Register normal";
            com.elbelor.sdk.ap.e().a("Login", "Register", s);
            // Account setup is posted to the UI thread before the sync thread starts.
            activity.uiHandler.post(new RegisterAccountRunnable(this, jsonarray));
            (new RegisterSyncThread(this)).start();
        } else
        {
            if(packet.has("error_code"))
                i = packet.getInt("error_code");
            String s = packet.getString("msg");
            activity.showMessage(s, i);
        }
    }

    @Override
    public final void onTimeout(String s, int i)
    {
        activity.setLoadingVisible(false);
        activity.showMessage(s, i);
    }
}
