package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Socket callback for the table. Results are forwarded to the activity's loginCallback and
 * failures are ignored. A timeout shows the message and then posts RemiNotifyTask to set action
 * state 13.
 */
final class RemiSocketListener implements TransportCallback
{
  final RemiStandardActivity activity;
  
  RemiSocketListener(RemiStandardActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(ObjectPacket objectPacket) throws JSONException
  {
    activity.loginCallback.onResult(objectPacket);
  }
  
  @Override
  public final void onFailure(String s, int i) {}
  
  @Override
  public final void onTimeout(String s, int i)
  {
    activity.showMessage(s, i);
    activity.uiHandler.post(new RemiNotifyTask(this));
  }
}
