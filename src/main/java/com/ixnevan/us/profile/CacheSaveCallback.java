/*
 * Stores a game list from a network response in the default shared preferences, under the key
 * ListGameView defines. Failures and timeouts are ignored, so the cached list stays as it was.
 */
package com.ixnevan.us.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

public final class CacheSaveCallback
  implements TransportCallback
{
  Context context;
  
  public CacheSaveCallback(Context context)
  {
    this.context = context;
  }
  
  @Override
  public final void onResult(ObjectPacket pk)
    throws JSONException
  {
    JSONArray arr = pk.getJsonArray("ok");
    // Only the first inner array of "ok" is kept, saved as JSON text. A missing or non-array entry
    // throws JSONException out of onResult.
    String list = arr.getJSONArray(0).toString();
    
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // commit writes synchronously on the calling thread.
    preferences.edit().putString(ListGameView.GAME_LIST_KEY, list).commit();
  }
  
  @Override
  public final void onFailure(String message, int errorCode) {}
  
  @Override
  public final void onTimeout(String message, int errorCode) {}
}
