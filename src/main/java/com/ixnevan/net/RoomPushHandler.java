/*
 * Names slot28 as its command key, the same command CardDealRequest sends on; array packets reach
 * binaryListener through BasePushHandler.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;

final class RoomPushHandler
  extends BasePushHandler
{
  final ServerPush serverPush;
  
  private RoomPushHandler(ServerPush serverPush)
  {
    super(serverPush, (byte)0);
    this.serverPush = serverPush;
  }
  
  RoomPushHandler(ServerPush serverPush, byte paramByte)
  {
    this(serverPush);
  }
  
  @Override
  public final String getKey()
  {
    return new String(CommandCodes.slot28);
  }
}
