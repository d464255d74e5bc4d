/*
 * Builds friend requests on slot44 and slot46 and catches any JSONException by logging it, so
 * callers get no exception and, on that path, no request is sent.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public final class FriendRequest
  extends ApiService
{
  public static void sendFriendList(TransportCallback paramTransportCallback)
  {
    try
    {
      // The list request carries the fixed pair [0,-1] with type 0 on slot44.
      sendBytes(encodeBytes(new JSONStringer().array().value(0L).value(-1L).endArray().toString()), CommandCodes.slot44, 0, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      Logger.logError("FriendRequest", "Error@friendList:" + localJSONException.getMessage(), localJSONException);
    }
  }
  
  public static void sendMakeFriend(TransportCallback paramTransportCallback, String paramString)
  {
    try
    {
      // A friend request sends [name, ""] with an empty second string and type 2 on slot46
      // (SERVER_PROMPT).
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString).value("").endArray().toString()), CommandCodes.slot46, 2, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      Logger.logError("FriendRequest", "Error@makeFriend:" + localJSONException.getMessage(), localJSONException);
    }
  }
  
  public static void sendFriendListQuery(TransportCallback paramTransportCallback, String paramString1, String paramString2)
  {
    try
    {
      JSONStringer localJSONStringer1 = new JSONStringer();
      JSONStringer localJSONStringer2 = new JSONStringer();
      // Both query strings go into an inner stringer that the outer one takes as a single value;
      // the result goes out on slot44 with type 10.
      localJSONStringer2.array().value(paramString1).value(paramString2).endArray();
      localJSONStringer1.array().value(localJSONStringer2).endArray();
      sendBytes(encodeBytes(localJSONStringer1.toString()), CommandCodes.slot44, 10, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      Logger.logError("FriendRequest", "Error@friendList:" + localJSONException.getMessage(), localJSONException);
    }
  }
  
  public static void sendInvitationResponse(TransportCallback paramTransportCallback, String paramString1, String paramString2, int paramInt)
  {
    try
    {
      if (false) {
        throw (JSONException)null;
      }
      // The reply is one nested array, so ("a", "b", 1) gives [["a","b",1]], sent on slot46 with
      // type 1, the same command sendMakeFriend uses with type 2.
      JSONArray localJSONArray1 = new JSONArray();
      JSONArray localJSONArray2 = new JSONArray();
      localJSONArray2.put(paramString1);
      localJSONArray2.put(paramString2);
      localJSONArray2.put(paramInt);
      localJSONArray1.put(localJSONArray2);
      sendBytes(encodeBytes(localJSONArray1.toString()), CommandCodes.slot46, 1, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      Logger.logError("FriendRequest", "Error@responeInvitation:" + localJSONException.getMessage(), localJSONException);
    }
  }
}
