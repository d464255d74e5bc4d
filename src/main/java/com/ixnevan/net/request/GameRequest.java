/*
 * Builds most account, lobby and table requests: each method writes a small JSON array or object,
 * picks a command slot and a type, and passes them to sendBytes with the caller's callback. Across
 * these methods slot12 carries types 0, 1, 2, 3, 4, 6, 7, 9 and 12, and slot13 carries types 1
 * through 7. Methods that catch JSONException only print it, so on that path the caller gets
 * neither a request nor an error; the other methods declare the exception.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.ShopItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class GameRequest
  extends ApiService
{
  public static void sendWithoutCallback(String paramString)
  {
    try
    {
      // NoopCallback discards the result, failure and timeout, so the caller learns nothing about
      // this slot12, type-7 request.
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString).endArray().toString()), CommandCodes.slot12, 7, new NoopCallback());
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  /**
   * Asks where to upload a new avatar image: slot51 (GET_UPLOAD_AVATAR_URL) with type 4, reply
   * code 0 with data.url. The avatar itself is then set with sendAvatar (type 3).
   */
  public static void requestUploadAvatarUrl(TransportCallback paramTransportCallback)
    throws JSONException
  {
    sendBytes(encodeBytes(new JSONArray().toString()), CommandCodes.GET_UPLOAD_AVATAR_URL, 4, paramTransportCallback);
  }
  
  public static void sendAvatar(TransportCallback paramTransportCallback, String paramString)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    localJSONObject.put("avatar", paramString);
    // The body is a JSON object {"avatar": value}, not an array, sent on the same slot51 array
    // that requestUploadAvatarUrl uses.
    sendBytes(encodeBytes(localJSONObject.toString()), CommandCodes.slot51, 3, paramTransportCallback);
  }
  
  public static void sendChatMessage(TransportCallback paramTransportCallback, String paramString)
  {
    try
    {
      // Chat text goes out as a one-element array [text] on slot7 (MESSAGE) with type 0.
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString).endArray().toString()), CommandCodes.slot7, 0, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendEmptyList(TransportCallback paramTransportCallback)
  {
    sendBytes(encodeBytes("[]"), CommandCodes.slot13, 4, paramTransportCallback);
  }
  
  public static void sendFlag(TransportCallback paramTransportCallback, boolean paramBoolean) throws JSONException
  {
    // true sends "[1]" and false sends "[0]", with type 3 on slot13.
    sendBytes(encodeBytes("[" + (paramBoolean ? 1 : 0) + "]"), CommandCodes.slot13, 3, paramTransportCallback);
  }
  
  public static void sendGameAction(TransportCallback paramTransportCallback, String paramString, int paramInt1, int paramInt2)
  {
    try
    {
      // The third element is fixed at 0, so ("g", 5, 2) sends ["g",5,0,2]; the five-argument form
      // below uses the same slot and type with a string second element.
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString).value(paramInt1).value(0L).value(paramInt2).endArray().toString()), CommandCodes.slot12, 3, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  /**
   * Seat request at a table: [gameId, tableId, position, flag] under slot12 with type 3, like the
   * 4-argument form. Position -1 with flag 1 rejoins the table.
   */
  public static void sendGameAction(TransportCallback paramTransportCallback, String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    try
    {
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString1).value(paramString2).value(paramInt1).value(paramInt2).endArray().toString()), CommandCodes.slot12, 3, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendGameStatus(TransportCallback paramTransportCallback, String paramString, int paramInt)
  {
    try
    {
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString).value(paramInt).endArray().toString()), CommandCodes.slot12, 1, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendGameTimestamp(TransportCallback paramTransportCallback, String paramString, long paramLong)
    throws JSONException
  {
    JSONArray localJSONArray = new JSONArray();
    // The value travels inside an inner array after a fixed 0, so ("id", 42) gives ["id",[0,42]],
    // sent with type 6.
    localJSONArray.put(0L).put(paramLong);
    sendBytes(encodeBytes(new JSONStringer().array().value(paramString).value(localJSONArray).endArray().toString()), CommandCodes.slot12, 6, paramTransportCallback);
  }
  
  public static void sendLevel(TransportCallback paramTransportCallback, int paramInt)
  {
    try
    {
      // The level is sent alone as [n] with type 12 on slot12.
      sendBytes(encodeBytes(new JSONStringer().array().value(paramInt).endArray().toString()), CommandCodes.slot12, 12, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendLogout(BaseCallback paramBaseCallback) throws JSONException
  {
    // Logout sends no body at all (null), where most other calls send at least "[]", and it takes
    // a BaseCallback.
    sendBytes(null, CommandCodes.slot13, 7, paramBaseCallback);
  }
  
  public static void sendLookup(TransportCallback paramTransportCallback, String paramString)
  {
    try
    {
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString).endArray().toString()), CommandCodes.slot12, 2, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendNotification(String paramString, TransportCallback paramTransportCallback)
  {
    // In this signature the text comes before the callback, unlike the other methods; it is sent
    // as [text] with type 9.
    sendBytes(encodeBytes(new JSONArray().put(paramString).toString()), CommandCodes.slot12, 9, paramTransportCallback);
  }
  
  public static void sendProfileUpdate(TransportCallback paramTransportCallback, String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    try
    {
      // Only the literal text "null" becomes Java null, which JSONStringer writes as JSON null;
      // ("null", "x", 1, 2) sends [null,null,null,"x",1,2].
      if ((paramString1 != null) && (paramString1.equals("null"))) {
        paramString1 = null;
      }
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString1).value(null).value(null).value(paramString2).value(paramInt1).value(paramInt2).endArray().toString()), CommandCodes.slot13, 2, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendSearch(TransportCallback paramTransportCallback)
  {
    // Sent on slot49, whose bytes equal slot3's but in a separate array.
    sendBytes(encodeBytes("[]"), CommandCodes.slot49, 4, paramTransportCallback);
  }
  
  public static void sendSession(BaseCallback paramBaseCallback, String paramString)
    throws JSONException
  {
    // The session value is wrapped as [value] and sent with type 6 on slot13.
    sendBytes(encodeBytes(new JSONStringer().array().value(paramString).endArray().toString()), CommandCodes.slot13, 6, paramBaseCallback);
  }
  
  public static void sendSettings(TransportCallback paramTransportCallback, String paramString1, String paramString2, boolean paramBoolean)
  {
    // The boolean is written as 1 or 0, so ("a", "b", true) sends ["a","b",1] with type 4.
    int i = paramBoolean ? 1 : 0;
    try
    {
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString1).value(paramString2).value(i).endArray().toString()), CommandCodes.slot12, 4, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendShopPurchase(ShopItem paramShopItem, String[] paramArrayOfString, TransportCallback paramTransportCallback)
    throws JSONException
  {
    JSONObject localJSONObject = new JSONObject();
    // The purchase is one object holding url, url_large, price, item_id and a to array of
    // recipient strings in the given order, sent on slot55 with type 0; a null recipient array
    // throws NullPointerException.
    localJSONObject.put("url", paramShopItem.getItemUrl());
    localJSONObject.put("url_large", paramShopItem.getItemUrlLarge());
    localJSONObject.put("price", paramShopItem.getNcoin());
    localJSONObject.put("item_id", paramShopItem.getItemId());
    JSONArray localJSONArray = new JSONArray();
    for (int i = 0; i < paramArrayOfString.length; i++) {
      localJSONArray.put(paramArrayOfString[i]);
    }
    localJSONObject.put("to", localJSONArray);
    sendBytes(encodeBytes(localJSONObject.toString()), CommandCodes.slot55, 0, paramTransportCallback);
  }
  
  public static void sendTokenRequest(TransportCallback paramTransportCallback, String paramString)
    throws JSONException
  {
    sendBytes(encodeBytes(new JSONStringer().array().value(paramString).endArray().toString()), CommandCodes.slot12, 0, paramTransportCallback);
  }
  
  public static void sendUserInfo(TransportCallback paramTransportCallback, String paramString)
    throws JSONException
  {
    // The user value is followed by two nulls, as [value,null,null], with type 1 on slot13.
    sendBytes(encodeBytes(new JSONStringer().array().value(paramString).value(null).value(null).endArray().toString()), CommandCodes.slot13, 1, paramTransportCallback);
  }
  
  public static void sendUserQuery(TransportCallback paramTransportCallback, String paramString)
    throws JSONException
  {
    sendBytes(encodeBytes(new JSONStringer().array().value(paramString).endArray().toString()), CommandCodes.slot13, 5, paramTransportCallback);
  }
}
