/*
 * Handles pushes keyed by slot13 and chooses between two behaviours by whether ServerPush has an
 * eventListener: a cash update applied through the application, or dispatch of four flags to
 * separate eventListener methods.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;

import org.json.JSONException;

final class LobbyPushHandler
  implements PushHandler
{
  final ServerPush serverPush;
  
  private LobbyPushHandler(ServerPush serverPush)
  {
    this.serverPush = serverPush;
  }
  
  LobbyPushHandler(ServerPush serverPush, byte paramByte)
  {
    this(serverPush);
  }
  
  @Override
  public final String getKey()
  {
    return new String(CommandCodes.slot13);
  }
  
  @Override
  public final void onArrayPacket(ArrayPacket paramArrayPacket)
    throws JSONException
  {
    if (serverPush.eventListener == null)
    {
      // Without an event listener only the cash update is applied
      if ((paramArrayPacket.flag == 7) && (paramArrayPacket.getInt(0) == 1))
      {
        // The cash is read from index 4, so a packet like [1, a, b, c, 5000] sets the application
        // cash to 5000; getInt(0) and getLong(4) run outside the try, so a short or non-numeric
        // array throws JSONException to the caller.
        long l = paramArrayPacket.getLong(4);
        try
        {
          // responseListener must be a BaseActivity whose application is a MyApplication; a failed
          // cast or a null is caught and only printed.
          MyApplication localMyApplication = (MyApplication)((BaseActivity)serverPush.responseListener).getApplication();
          localMyApplication.setUserCash(l);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }
    else
    {
      // With an event listener, flag 7 goes to onList2 and the cash is not set here. Flags other
      // than 2, 3, 4 and 7 are ignored.
      switch (paramArrayPacket.flag)
      {
      case 2: 
        serverPush.eventListener.onStatus(paramArrayPacket.array);
        break;
      case 3: 
        // Element 0 is read as a string and element 1 as an int; either one missing throws
        // JSONException out of this method.
        serverPush.eventListener.onError(paramArrayPacket.getString(0), paramArrayPacket.getInt(1));
        break;
      case 4: 
        serverPush.eventListener.onUpdate2(paramArrayPacket.array);
        break;
      case 7: 
        serverPush.eventListener.onList2(paramArrayPacket.array);
        break;
      default: 
        break;
      }
    }
  }
  
  @Override
  public final void onObjectPacket(ObjectPacket paramObjectPacket) {}
}
