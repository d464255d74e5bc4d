/*
 * Takes a profile response, records its arrival time in the shared static lastUpdateTime, and
 * passes data.content with its tag to the panel's setProfileData. Failures and timeouts are
 * ignored, and isConnected reports false.
 */
package com.ixnevan.us.profile;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

public final class ProfileRequestHandler
  extends BaseCallback
{
  public static long lastUpdateTime;
  private String tag;
  ProfilePanelNew panel;
  
  public ProfileRequestHandler(ProfilePanelNew panel)
  {
    // The default tag is the empty string.
    this(panel, "");
  }
  
  public ProfileRequestHandler(ProfilePanelNew panel, String tag)
  {
    this.panel = panel;
    this.tag = tag;
  }
  
  @Override
  public final void onResult(ObjectPacket pk)
    throws JSONException
  {
    if (pk.json != null)
    {
      // Set before the content is read, so it advances even when data or content is missing and
      // getJSONObject throws.
      lastUpdateTime = System.currentTimeMillis();
      JSONObject result = pk.json.getJSONObject("data").getJSONObject("content");
      panel.setProfileData(result, tag);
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
