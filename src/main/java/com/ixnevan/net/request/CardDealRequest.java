/*
 * Builds arrangement requests on slot28, the command RoomPushHandler uses as its key: a full
 * 13-card layout with type 0, a default arrangement with no body and type 4, or a chosen index
 * with type 3.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONStringer;

public final class CardDealRequest
  extends ApiService
{
  public static void sendArrange(TransportCallback paramTransportCallback, ArrayList<Card> paramArrayList)
    throws JSONException
  {
    JSONStringer localJSONStringer = new JSONStringer();
    localJSONStringer.array();
    // With a null list only the outer brackets are written, so the payload is "[]".
    if (paramArrayList != null)
    {
      // The 13 cards are sent as rows of 3, 5 and 5
      localJSONStringer.array();
      // Cards 0 to 2, 3 to 7 and 8 to 12 become three inner arrays of three, five and five
      // [intValue, type] pairs; the list needs at least 13 cards or get throws
      // IndexOutOfBoundsException, and cards past index 12 are not sent.
      for (int i = 0; i < 3; i++)
      {
        localJSONStringer.array();
        localJSONStringer.value(((Card)paramArrayList.get(i)).getIntValue()).value(((Card)paramArrayList.get(i)).getType());
        localJSONStringer.endArray();
      }
      localJSONStringer.endArray();
      localJSONStringer.array();
      for (int i = 3; i < 8; i++)
      {
        localJSONStringer.array();
        localJSONStringer.value(((Card)paramArrayList.get(i)).getIntValue()).value(((Card)paramArrayList.get(i)).getType());
        localJSONStringer.endArray();
      }
      localJSONStringer.endArray();
      localJSONStringer.array();
      for (int i = 8; i < 13; i++)
      {
        localJSONStringer.array();
        localJSONStringer.value(((Card)paramArrayList.get(i)).getIntValue()).value(((Card)paramArrayList.get(i)).getType());
        localJSONStringer.endArray();
      }
      localJSONStringer.endArray();
    }
    localJSONStringer.endArray();
    sendBytes(encodeBytes(localJSONStringer.toString()), CommandCodes.slot28, 0, paramTransportCallback);
  }
  
  public static void sendArrangeDefault(TransportCallback paramTransportCallback)
  {
    sendBytes(null, CommandCodes.slot28, 4, paramTransportCallback);
  }
  
  public static void sendArrangeIndex(TransportCallback paramTransportCallback, int paramInt) throws JSONException
  {
    // An index of 2 is sent as "[2]".
    sendBytes(encodeBytes("[" + paramInt + "]"), CommandCodes.slot28, 3, paramTransportCallback);
  }
}
