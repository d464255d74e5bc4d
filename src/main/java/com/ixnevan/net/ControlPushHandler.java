/*
 * Routes pushes for the slot48 command (PUSH_MESSAGE) by message type: array packets with flag -1
 * go to packetListener and object packets with flag -4 become notices; other flags produce no
 * call.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;

final class ControlPushHandler
  implements PushHandler
{
  final ServerPush serverPush;
  
  private ControlPushHandler(ServerPush serverPush)
  {
    this.serverPush = serverPush;
  }
  
  ControlPushHandler(ServerPush serverPush, byte paramByte)
  {
    this(serverPush);
  }
  
  @Override
  public final String getKey()
  {
    return new String(CommandCodes.slot48);
  }
  
  @Override
  public final void onArrayPacket(ArrayPacket paramArrayPacket)
  {
    if (paramArrayPacket.flag == -1) {
      serverPush.packetListener.onBinaryPacket(paramArrayPacket.data, paramArrayPacket.flag, paramArrayPacket.array);
    }
  }
  
  @Override
  public final void onObjectPacket(ObjectPacket paramObjectPacket)
  {
    if (paramObjectPacket.flag == -4) {
      // eventListener wins over responseListener, so a notice reaches at most one listener and is
      // dropped when both are null.
      if (serverPush.eventListener != null) {
        serverPush.eventListener.onNotice(paramObjectPacket);
      } else if (serverPush.responseListener != null) {
        serverPush.responseListener.onNotice(paramObjectPacket);
      }
    }
  }
}
