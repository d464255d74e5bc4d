/*
 * Implements TransportCallback with empty methods, so a request sent with it, as
 * GameRequest.sendWithoutCallback does, has its result, failure and timeout ignored.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class NoopCallback
  implements TransportCallback
{
  @Override
  public final void onFailure(String paramString, int paramInt) {}
  
  @Override
  public final void onResult(ObjectPacket paramObjectPacket) {}
  
  @Override
  public final void onTimeout(String paramString, int paramInt) {}
}
