package com.ixnevan.net.callback;


public abstract class Packet
{
  public byte flag = 0;
  public byte[] data = null;
  public int length = 0;
  public byte type = 0;
  /** the command (3 ASCII bytes): the same array as data */
  public byte[] code = null;
  public byte[] command = null;
  /** the message type: the same value as flag */
  public byte status = 0;
  
  public Packet(com.ixnevan.net.Packet paramPacket)
  {
    type = paramPacket.type;
    // data is filled from code and length from senderId, not from the payload.
    data = paramPacket.code;
    flag = paramPacket.messageType;
    length = paramPacket.senderId;
    code = data;
    command = data;
    status = flag;
  }
}
