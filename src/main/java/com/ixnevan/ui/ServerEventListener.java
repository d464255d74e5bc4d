/*
 * Receives server-pushed packets for BaseActivity and picks a branch by comparing the command
 * bytes with CommandCodes. A FORCE_LOGOUT with status -1 clears the saved password and session,
 * sets the saved account type to demo and posts a message dialog. SERVER_PROMPT shows a dialog
 * only while pushEnabled is set. PUSH_MESSAGE and RAW_PACKET go straight to the activity, and
 * object packets of type 5 are saved as server config.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.net.PacketListener;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServerEventListener implements PacketListener {
  final BaseActivity activity;

  ServerEventListener(BaseActivity baseActivity) {
    activity = baseActivity;
  }

  @Override
  public void onBinaryPacket(byte[] command, int status, JSONArray data) {
    if (LocalizedText.arraysEqual(command, CommandCodes.FORCE_LOGOUT))
    {
      if (status == -1)
      {
        Bundle retval = new Bundle();
        try
        {
          String message = data.getString(0);
          // If element 0 is missing, the bundle stays without a message, but the logout below
          // still runs.
          retval.putString("message_normal", message);
        }
        catch (JSONException e)
        {
          // Ignore
        }
        // Forget the saved credentials and fall back to a demo account
        Context appContext = activity.getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(activity.getString(R.string.pref_saved_password_key), "");
        editor.putString(activity.getString(R.string.pref_session), "");
        editor.putString(activity.getString(R.string.pref_saved_acc_type), "demo");
        // commit writes synchronously, so the credentials are already cleared when the message is
        // posted.
        editor.commit();
        activity.uiHandler.post(new ShowMessageRunnable(this, retval));
      }
    }
    else if (LocalizedText.arraysEqual(command, CommandCodes.SERVER_PROMPT))
    {
      if (activity.pushEnabled)
      {
        activity.uiHandler.post(new ShowServerDialogRunnable(this, data));
      }
    }
    else if (LocalizedText.arraysEqual(command, CommandCodes.PUSH_MESSAGE))
    {
      activity.handlePushMessage(status, data);
    }
    else if (LocalizedText.arraysEqual(command, CommandCodes.RAW_PACKET))
    {
      // handlePushMessage and handleRawPacket are called on the listener's calling thread, not
      // posted to uiHandler like the dialogs above.
      activity.handleRawPacket(command, status, data);
    }
  }

  @Override
  public void onPacket(int type, JSONObject result)
  {
    if (type == 5)
    {
      try
      {
        activity.saveServerConfig(result);
      }
      catch (JSONException e)
      {
        Logger.logError("BaseActivity", e.getMessage(), e);
      }
    }
  }
}
