/*
 * Encodes card moves as JSON arrays and sends them on CommandCodes.slot38 through sendBytes, each
 * method with its own flag. Each card becomes a two-element array holding its getIntValue() and
 * then its getType().
 */
package com.ixnevan.net.request;

import java.util.ArrayList;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public final class BetRequest2 extends ApiService {
   /**
    * Sends an empty array with the caller's flag.
    */
   public static void sendEmpty(TransportCallback callback, int flag) throws JSONException {
      sendBytes(encodeBytes("[]"), CommandCodes.slot38, flag, callback);
   }

   /**
    * The payload is a single pair [intValue, type], sent with flag 0.
    */
   public static void sendPair(TransportCallback callback, Card card) throws JSONException {
      sendBytes(encodeBytes((new JSONStringer()).array().value(card.getIntValue()).value(card.getType()).endArray().toString()), CommandCodes.slot38, 0, callback);
   }

   /**
    * The payload is a flat list of pairs, [[v1,t1],[v2,t2],...], sent with flag 6; an empty list
    * sends [].
    */
   public static void sendPairList(TransportCallback callback, ArrayList<Card> cards) throws JSONException {
      JSONArray result = new JSONArray();

      for(int i = 0; i < cards.size(); ++i) {
         JSONArray pair = new JSONArray();
         pair.put(cards.get(i).getIntValue());
         pair.put(cards.get(i).getType());
         result.put(pair);
      }

      sendBytes(encodeBytes(result.toString()), CommandCodes.slot38, 6, callback);
   }

   /**
    * Nests the first two lists together: [[[first pairs],[second pairs]],[third pairs]]; with one
    * card in each this is [[[[v,t]],[[v,t]]],[[v,t]]]. Sent with flag 3, and all three lists must
    * be non-null.
    */
   public static void sendThreeLists(TransportCallback callback, ArrayList<Card> first, ArrayList<Card> second, ArrayList<Card> third) {
      JSONArray result = new JSONArray();
      JSONArray firstPart = new JSONArray();
      JSONArray cards = new JSONArray();

      int i;
      for(i = 0; i < first.size(); ++i) {
         JSONArray pair = new JSONArray();
         pair.put(first.get(i).getIntValue());
         pair.put(first.get(i).getType());
         cards.put(pair);
      }

      firstPart.put(cards);
      // A fresh array is needed because the previous one is already stored inside firstPart.
      cards = new JSONArray();

      for(i = 0; i < second.size(); ++i) {
         JSONArray pair = new JSONArray();
         pair.put(second.get(i).getIntValue());
         pair.put(second.get(i).getType());
         cards.put(pair);
      }

      firstPart.put(cards);
      result.put(firstPart);
      cards = new JSONArray();

      for(i = 0; i < third.size(); ++i) {
         JSONArray pair = new JSONArray();
         pair.put(third.get(i).getIntValue());
         pair.put(third.get(i).getType());
         cards.put(pair);
      }

      result.put(cards);
      sendBytes(encodeBytes(result.toString()), CommandCodes.slot38, 3, callback);
   }
}
