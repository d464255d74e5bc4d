/*
 * Forwards array pushes to the listener held by ServerPush and is the base that GamePushHandler,
 * RoomPushHandler and TablePushHandler extend while supplying their own keys; object pushes
 * produce no callback.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.Logger;

class BasePushHandler
  implements PushHandler
{
  final ServerPush listener;
  
  private BasePushHandler(ServerPush serverPush)
  {
    listener = serverPush;
  }
  
  BasePushHandler(ServerPush paramServerPush, byte paramByte)
  {
    this(paramServerPush);
  }
  
  @Override
  public String getKey()
  {
    return new String(CommandCodes.slot18);
  }
  
  @Override
  public final void onArrayPacket(ArrayPacket paramArrayPacket)
  {
    // When binaryListener is null the packet is delivered nowhere and only a log line records it.
    if (listener.binaryListener != null) {
      listener.binaryListener.onBinary(paramArrayPacket.data, paramArrayPacket.flag, paramArrayPacket);
    } else {
      Logger.logTagged("ServerPush", "phomListener is Null");
    }
  }
  
  @Override
  public final void onObjectPacket(ObjectPacket paramObjectPacket) {}
}
