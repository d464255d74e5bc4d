/*
 * Sends a hand as a flat JSON array of [intValue, type] pairs on slot40 with type 6, logging
 * whether a list was given.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;

public final class CardListRequest
  extends PokerBetRequest
{
  public static void sendCardList(TransportCallback paramTransportCallback, ArrayList<Card> paramArrayList)
  {
    // A null list sends "[]", and so does an empty one; two cards give [[v1,t1],[v2,t2]] in list
    // order.
    String str = "[]";
    if (paramArrayList != null)
    {
      Logger.logTagged("Service", "ArrayList<Card> cards avaiable");
      JSONArray localJSONArray1 = new JSONArray();
      for (int i = 0; i < paramArrayList.size(); i++)
      {
        Card localCard = (Card)paramArrayList.get(i);
        JSONArray localJSONArray2 = new JSONArray().put(localCard.getIntValue()).put(localCard.getType());
        localJSONArray1.put(localJSONArray2);
      }
      str = localJSONArray1.toString();
    }
    else
    {
      Logger.logTagged("Service", "ArrayList<Card> cards null");
    }
    sendBytes(encodeBytes(str), CommandCodes.slot40, 6, paramTransportCallback);
  }
}
