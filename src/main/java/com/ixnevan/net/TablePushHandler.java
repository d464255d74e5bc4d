/*
 * Names slot38 as its command key and overrides only getKey, so array packets reach binaryListener
 * through BasePushHandler and object packets produce no callback.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;

final class TablePushHandler
  extends BasePushHandler
{
  final ServerPush serverPush;
  
  private TablePushHandler(ServerPush serverPush)
  {
    super(serverPush, (byte)0);
    this.serverPush = serverPush;
  }
  
  TablePushHandler(ServerPush serverPush, byte paramByte)
  {
    this(serverPush);
  }
  
  @Override
  public final String getKey()
  {
    return new String(CommandCodes.slot38);
  }
}
