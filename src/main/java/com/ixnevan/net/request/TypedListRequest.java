/*
 * Sends card lists on CommandCodes.slot39, each method with its own flag, encoding each card as an
 * [intValue, type] pair.
 */
package com.ixnevan.net.request;

import java.util.ArrayList;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public final class TypedListRequest extends ApiService {
   /**
    * Empty array with the caller's flag.
    */
   public static void sendEmpty(TransportCallback callback, int flag) throws JSONException {
      sendBytes(encodeBytes("[]"), CommandCodes.slot39, flag, callback);
   }

   /**
    * A single pair [intValue, type], sent with flag 0.
    */
   public static void sendPair(TransportCallback callback, Card card) throws JSONException {
      sendBytes(encodeBytes((new JSONStringer()).array().value(card.getIntValue()).value(card.getType()).endArray().toString()), CommandCodes.slot39, 0, callback);
   }

   /**
    * A flat list of pairs, [[v1,t1],...], sent with flag 3; an empty list sends [].
    */
   public static void sendPairList(TransportCallback callback, ArrayList<Card> cards) {
      JSONArray result = new JSONArray();

      for(int i = 0; i < cards.size(); ++i) {
         JSONArray pair = new JSONArray();
         pair.put(cards.get(i).getIntValue());
         pair.put(cards.get(i).getType());
         result.put(pair);
      }

      sendBytes(encodeBytes(result.toString()), CommandCodes.slot39, 3, callback);
   }

   /**
    * Same payload as sendPairList, but sent with flag 6.
    */
   public static void sendPairListCode6(TransportCallback callback, ArrayList<Card> cards) {
      JSONArray result = new JSONArray();

      for(int i = 0; i < cards.size(); ++i) {
         JSONArray pair = new JSONArray();
         pair.put(cards.get(i).getIntValue());
         pair.put(cards.get(i).getType());
         result.put(pair);
      }

      sendBytes(encodeBytes(result.toString()), CommandCodes.slot39, 6, callback);
   }
}
