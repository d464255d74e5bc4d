/*
 * Reports the outcome of the make-friend request sent by SendRequestClickListener and re-enables
 * the button. Every outcome shows a message through the panel's activity. It then posts a runnable
 * to the panel, so the button change runs on the panel's thread.
 */
package com.ixnevan.us.profile;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class SendRequestCallback
  implements TransportCallback
{
  final SendRequestClickListener parent;
  
  SendRequestCallback(SendRequestClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onResult(ObjectPacket pk)
    throws JSONException
  {
    // -1 is passed to showMessage when the packet has no error_code.
    int errorCode = -1;
    if (pk.has("error_code")) {
      errorCode = pk.getInt("error_code");
    }
    JSONArray messages = pk.getJsonArray("ok");
    // The first "ok" entry is the message. If it is missing, a JSONException leaves onResult
    // before the button is re-enabled.
    String message = messages.getString(0);
    parent.panel.activity.showMessage(message, errorCode);
    parent.panel.post(new EnableSubmitRunnable(this));
  }
  
  @Override
  public final void onFailure(String message, int errorCode)
  {
    parent.panel.activity.showMessage(message, errorCode);
    parent.panel.post(new EnableSubmitRunnable(this));
  }
  
  @Override
  public final void onTimeout(String message, int errorCode)
  {
    parent.panel.activity.showMessage(message, errorCode);
    parent.panel.post(new EnableSubmitRetryRunnable(this));
  }
}
