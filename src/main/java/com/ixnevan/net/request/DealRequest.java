/*
 * Sends phom moves on slot18, the command BasePushHandler also uses as its key; cards are written
 * as [intValue, type] pairs, and each method uses its own type.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;

import org.json.JSONException;
import org.json.JSONStringer;

public final class DealRequest
  extends ApiService
{
  public static void sendPhomAction(TransportCallback paramTransportCallback, int paramInt) throws JSONException
  {
    // The body is an empty "[]" and the caller's int is the type.
    sendBytes(encodeBytes("[]"), CommandCodes.slot18, paramInt, paramTransportCallback);
  }
  
  public static void sendPhomCard(TransportCallback paramTransportCallback, Card paramCard)
    throws JSONException
  {
    sendBytes(encodeBytes(new JSONStringer().array().value(paramCard.getIntValue()).value(paramCard.getType()).endArray().toString()), CommandCodes.slot18, 0, paramTransportCallback);
  }
  
  public static void sendPhomCards(TransportCallback paramTransportCallback, Card[] paramArrayOfCard)
    throws JSONException
  {
    JSONStringer localJSONStringer = new JSONStringer();
    localJSONStringer.array();
    // n cards give [[v1,t1],...,[vn,tn]] with type 2; an empty array sends "[]".
    for (int i = 0; i < paramArrayOfCard.length; i++)
    {
      localJSONStringer.array();
      localJSONStringer.value(paramArrayOfCard[i].getIntValue()).value(paramArrayOfCard[i].getType());
      localJSONStringer.endArray();
    }
    localJSONStringer.endArray();
    sendBytes(encodeBytes(localJSONStringer.toString()), CommandCodes.slot18, 2, paramTransportCallback);
  }
  
  public static void sendPhomDiscard(TransportCallback paramTransportCallback, Card paramCard)
    throws JSONException
  {
    // The one card is wrapped twice, as [[v,t]], the shape a one-card sendPhomCards would send but
    // with type 5, whereas sendPhomCard sends a bare [v,t] with type 0.
    sendBytes(encodeBytes(new JSONStringer().array().array().value(paramCard.getIntValue()).value(paramCard.getType()).endArray().endArray().toString()), CommandCodes.slot18, 5, paramTransportCallback);
  }
}
