/*
 * Sends requests on slot6: either an empty "[]" body with a caller-chosen type, or one card's
 * toString() text with type 0, whose format depends on Card.
 */
package com.ixnevan.net.request;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;

public final class CardRequest
  extends ApiService
{
  public static void sendCardGame(TransportCallback paramTransportCallback, int paramInt) throws JSONException
  {
    sendBytes(encodeBytes("[]"), CommandCodes.slot6, paramInt, paramTransportCallback);
  }
  
  public static void sendCardGameCard(TransportCallback paramTransportCallback, Card paramCard)
  {
    sendBytes(encodeBytes(paramCard.toString()), CommandCodes.slot6, 0, paramTransportCallback);
  }
}
