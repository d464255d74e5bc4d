/*
 * Parses the source packet's data bytes as UTF-8 JSON text into a JSONArray, after the Packet
 * constructor has copied the header fields, and offers index-based getters that delegate to that
 * array.
 */
package com.ixnevan.net.callback;


import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public final class ArrayPacket
  extends Packet
{
  public JSONArray array = null;
  
  public ArrayPacket(com.ixnevan.net.Packet paramPacket)
    throws JSONException
  {
    super(paramPacket);
    try
    {
      // Malformed JSON or a payload that is not an array makes the constructor throw
      // JSONException; a null byte array throws NullPointerException from the String constructor.
      array = new JSONArray(new String(paramPacket.data, "UTF-8"));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
      array = new JSONArray("[]");
    }
  }
  
  public final boolean getBoolean(int paramInt)
    throws JSONException
  {
    // The getters throw JSONException for an out-of-range index or a value that cannot be
    // converted, while isNull returns true for a missing index.
    return array.getBoolean(paramInt);
  }
  
  public final int getInt(int paramInt)
    throws JSONException
  {
    return array.getInt(paramInt);
  }
  
  public final JSONArray getJsonArray(int paramInt)
    throws JSONException
  {
    return array.getJSONArray(paramInt);
  }
  
  public final long getLong(int paramInt)
    throws JSONException
  {
    return array.getLong(paramInt);
  }
  
  public final String getString(int paramInt)
    throws JSONException
  {
    return array.getString(paramInt);
  }
  
  public final boolean isNull(int paramInt)
  {
    return array.isNull(paramInt);
  }
  
  @Override
  public final String toString()
  {
    return array.toString();
  }
}
