/*
 * Sends location data on slot1: a single string as [value] with type 2, or four cell fields as a
 * JSON object with type 3; any JSONException is caught and printed.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class LocationRequest
  extends ApiService
{
  public static void sendCellQuery(TransportCallback paramTransportCallback, String paramString)
  {
    try
    {
      sendBytes(encodeBytes(new JSONStringer().array().value(paramString).endArray().toString()), CommandCodes.slot1, 2, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public static void sendCellInfo(TransportCallback paramTransportCallback, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      // The four strings go under the keys mcc, mnc, lac and cellid; a null value leaves its key
      // out, since JSONObject.put removes a key given null.
      localJSONObject.put("mcc", paramString1);
      localJSONObject.put("mnc", paramString2);
      localJSONObject.put("lac", paramString3);
      localJSONObject.put("cellid", paramString4);
      sendBytes(encodeBytes(localJSONObject.toString()), CommandCodes.slot1, 3, paramTransportCallback);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
