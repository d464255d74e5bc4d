/*
 * Names slot39 as its command key and overrides only getKey, so array packets reach binaryListener
 * through BasePushHandler.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;

final class GamePushHandler
  extends BasePushHandler
{
  final ServerPush serverPush;
  
  private GamePushHandler(ServerPush serverPush)
  {
    super(serverPush, (byte)0);
    this.serverPush = serverPush;
  }
  
  GamePushHandler(ServerPush serverPush, byte paramByte)
  {
    this(serverPush);
  }
  
  @Override
  public final String getKey()
  {
    return new String(CommandCodes.slot39);
  }
}
