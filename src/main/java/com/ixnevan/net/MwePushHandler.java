/*
 * Logs every push keyed by slot43 (RAW_PACKET) at debug level and passes array packets on to
 * packetListener with their data, flag and parsed array; object packets are only logged.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.Logger;

final class MwePushHandler
  implements PushHandler
{
  final ServerPush serverPush;
  
  private MwePushHandler(ServerPush serverPush)
  {
    this.serverPush = serverPush;
  }
  
  MwePushHandler(ServerPush paramServerPush, byte paramByte)
  {
    this(paramServerPush);
  }
  
  @Override
  public final String getKey()
  {
    return new String(CommandCodes.slot43);
  }
  
  @Override
  public final void onArrayPacket(ArrayPacket paramArrayPacket)
  {
    Logger.logDebug("ServerPush", "MWEPush.workJsonArray: " + paramArrayPacket);
    // With no packetListener the packet is only logged.
    if (serverPush.packetListener != null) {
      serverPush.packetListener.onBinaryPacket(paramArrayPacket.data, paramArrayPacket.flag, paramArrayPacket.array);
    }
  }
  
  @Override
  public final void onObjectPacket(ObjectPacket paramObjectPacket)
  {
    Logger.logDebug("ServerPush", "MWEPush.workJsonObject: " + paramObjectPacket);
  }
}
