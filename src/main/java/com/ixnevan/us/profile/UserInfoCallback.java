/*
 * Handles the user-info response. On a result, it reads the message and the user's money, avatar
 * and username, marks the app logged in when code is 0, and passes the values to UserInfoUpdater
 * on the UI thread. A failure posts ShowDialogRunnable and a timeout posts ErrorDialogRunnable,
 * both with the message.
 */
package com.ixnevan.us.profile;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

final class UserInfoCallback
  implements TransportCallback
{
  final ProfilePanelNew panel;
  
  UserInfoCallback(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  @Override
  public final void onResult(ObjectPacket pk)
    throws JSONException
  {
    Logger.logTagged(ProfilePanelNew.LOG_TAG, pk.toString());
    // Any missing field throws here or below before setLoggedIn, and then nothing is posted.
    String message = pk.getString("msg");
    JSONObject userData = pk.getJsonObject("user");
    Long money = Long.valueOf(userData.getLong("money"));
    String avatar = userData.getString("avatar");
    String userName = userData.getString("username");
    int code = pk.getInt("code");
    // Set before UserInfoUpdater is posted, so its isLoggedIn check sees this result.
    panel.app.setLoggedIn(code == 0);
    panel.activity.runOnUiThread(new UserInfoUpdater(this, userName, money, avatar, message));
  }
  
  @Override
  public final void onFailure(String message, int errorCode)
  {
    panel.activity.runOnUiThread(new ShowDialogRunnable(this, message));
  }
  
  @Override
  public final void onTimeout(String message, int errorCode)
  {
    panel.activity.runOnUiThread(new ErrorDialogRunnable(this, message));
  }
}
