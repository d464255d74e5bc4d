/*
 * Takes a list response, pulls the array at data.content and passes it to ListResultRunnable on
 * the activity's UI thread. Failures and timeouts do nothing, and isConnected reports false.
 */
package com.ixnevan.us.profile;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

public final class ListResponseHandler
  extends BaseCallback
{
  private Activity activity;
  ProfilePanelNew panel;
  
  public ListResponseHandler(ProfilePanelNew panel, Activity activity)
  {
    this.panel = panel;
    this.activity = activity;
  }
  
  @Override
  public final void onResult(ObjectPacket pk)
    throws JSONException
  {
    // A packet without json is ignored. A json object without data or content throws JSONException
    // before anything is posted.
    if (pk.json != null)
    {
      JSONArray result = pk.json.getJSONObject("data").getJSONArray("content");
      activity.runOnUiThread(new ListResultRunnable(this, result));
    }
  }
  
  @Override
  public final boolean isConnected()
  {
    return false;
  }
  
  @Override
  public final void onFailure(String message, int errorCode) {}
  
  @Override
  public final void onTimeout(String message, int errorCode) {}
}
