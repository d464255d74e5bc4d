/*
 * Sends card showings on slot19 in DealRequest's shapes: a single card as [intValue, type] with
 * type 0, several as [[v,t],...] with type 2, or an empty "[]" with the caller's type.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;

import org.json.JSONException;
import org.json.JSONStringer;

public final class HandRequest
  extends ApiService
{
  public static void sendShowCard(TransportCallback paramTransportCallback, Card paramCard)
    throws JSONException
  {
    sendBytes(encodeBytes(new JSONStringer().array().value(paramCard.getIntValue()).value(paramCard.getType()).endArray().toString()), CommandCodes.slot19, 0, paramTransportCallback);
  }
  
  public static void sendShowCardArray(TransportCallback paramTransportCallback, Card[] paramArrayOfCard)
    throws JSONException
  {
    JSONStringer localJSONStringer = new JSONStringer();
    localJSONStringer.array();
    // An empty array sends "[]"; a null array throws NullPointerException when its length is read.
    for (int i = 0; i < paramArrayOfCard.length; i++)
    {
      localJSONStringer.array();
      localJSONStringer.value(paramArrayOfCard[i].getIntValue()).value(paramArrayOfCard[i].getType());
      localJSONStringer.endArray();
    }
    localJSONStringer.endArray();
    sendBytes(encodeBytes(localJSONStringer.toString()), CommandCodes.slot19, 2, paramTransportCallback);
  }
  
  public static void sendShowCards(TransportCallback paramTransportCallback, int paramInt) throws JSONException
  {
    // Any type can be passed here with an empty body, including the 0 or 2 that the card-carrying
    // methods above use.
    sendBytes(encodeBytes("[]"), CommandCodes.slot19, paramInt, paramTransportCallback);
  }
}
