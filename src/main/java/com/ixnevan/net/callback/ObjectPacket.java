/*
 * Parses the source packet's data bytes as UTF-8 JSON into a JSONObject and offers key-based
 * getters over it; json refers to the same object, so a change made through either field is seen
 * through both.
 */
package com.ixnevan.net.callback;


import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectPacket
  extends Packet
{
  public JSONObject object = null;
  /** the same object as object */
  public JSONObject json = null;
  
  public ObjectPacket(com.ixnevan.net.Packet paramPacket)
    throws JSONException
  {
    super(paramPacket);
    try
    {
      // Malformed text or a payload that is not a JSON object throws JSONException from the
      // constructor.
      object = new JSONObject(new String(paramPacket.data, "UTF-8"));
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
      object = new JSONObject("{}");
    }
    json = object;
  }
  
  public final int getInt(String paramString)
    throws JSONException
  {
    // The getters throw JSONException for an absent key or an unconvertible value; call has first
    // when a key is optional.
    return object.getInt(paramString);
  }
  
  public final JSONArray getJsonArray(String paramString)
    throws JSONException
  {
    return object.getJSONArray(paramString);
  }
  
  public final JSONObject getJsonObject(String paramString)
    throws JSONException
  {
    return object.getJSONObject(paramString);
  }
  
  public final String getString(String paramString)
    throws JSONException
  {
    return object.getString(paramString);
  }
  
  public final boolean has(String paramString)
  {
    return object.has(paramString);
  }
  
  @Override
  public final String toString()
  {
    return object.toString();
  }
}
