/*
 * Handles the server's reply to a card check. If the local user is the current or next player, it
 * parses pairs of card arrays from the "ok" array into the activity's pendingPairs. It then posts
 * RemiShowPairTask when the list is non-empty and wakes a thread waiting on pauseLock. Failures
 * and timeouts do only the wake-up.
 */
package com.ixnevan.games.songbai;

import android.util.Pair;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class RemiCheckCardListener2 implements TransportCallback
{
  final RemiStandardActivity activity;
  
  RemiCheckCardListener2(RemiStandardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(ObjectPacket restponse) throws JSONException
  {
    Logger.logDebug("RemiActivity", "checkCard: " + activity.nextPlayerId + ", " + activity.currentPlayerId);
    // The local id is the profile's message field. When neither id matches, the reply is dropped
    // and pauseLock is not notified.
    if (((activity.currentPlayerId != null) && (activity.currentPlayerId.equals(activity.app.getUserProfile().message))) || ((activity.nextPlayerId != null) && (activity.nextPlayerId.equals(activity.app.getUserProfile().message))))
    {
      JSONArray array = restponse.getJsonArray("ok");  
      for (int i = 0; i < array.length(); i++)
      {
        // Each entry is an array whose elements 0 and 1 are card arrays. For example,
        // [[c1,c2],[c3]] becomes a Pair of two cards and one card.
        JSONArray array1 = array.getJSONArray(i);
        Card[] array3 = Card.fromJsonArray(array1.getJSONArray(0));
        Card[] array4 = Card.fromJsonArray(array1.getJSONArray(1));
        activity.pendingPairs.add(new Pair<Card[], Card[]>(array3, array4));
      }
      // Pairs are appended, not replaced, so the show task's index 0 is the oldest entry still in
      // the list.
      if (!activity.pendingPairs.isEmpty()) activity.uiHandler.post(new RemiShowPairTask(this));
      synchronized (activity.pauseLock)
      {
        activity.pauseLock.notify();
      }
    }
  }

  @Override
  public final void onFailure(String arg0, int arg1)
  {
    // A failure is handled like a timeout so the waiting thread is still released.
    onTimeout(arg0, arg1);
  }

  @Override
  public final void onTimeout(String arg0, int arg1)
  {
    synchronized (activity.pauseLock)
    {
      activity.pauseLock.notify();
    }
  }
}
