package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * One handler per push command. Each handler names its command through getKey() and receives parsed
 * packets.
 */
abstract interface PushHandler
{
  public abstract String getKey();
  
  public abstract void onArrayPacket(ArrayPacket paramArrayPacket)
    throws JSONException;
  
  public abstract void onObjectPacket(ObjectPacket paramObjectPacket)
    throws JSONException;
}
