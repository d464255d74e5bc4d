package com.ixnevan.net.callback;

import com.ixnevan.net.RawPacket;

public abstract class Packet
{
  public byte flag = 0;
  public byte[] data = null;
  public int length = 0;
  public byte type = 0;
  
  public Packet(RawPacket paramPacket)
  {
    type = paramPacket.type;
    // data is filled from code and length from senderId, not from the payload.
    data = paramPacket.code;
    flag = paramPacket.messageType;
    length = paramPacket.senderId;
  }
}
