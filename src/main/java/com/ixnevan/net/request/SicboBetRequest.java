/*
 * Sends sicbo slot selections and bets as JSON arrays on CommandCodes.slot36.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public final class SicboBetRequest extends ApiService {
   /**
    * Sends [slot] with flag 4.
    */
   public static void sendSlot(TransportCallback callback, String slot) throws JSONException {
      sendBytes(encodeBytes((new JSONStringer()).array().value(slot).endArray().toString()), CommandCodes.slot36, 4, callback);
   }

   /**
    * Sends [tableId, slotId, moneyBet] with flag 1, such as ["t1","s2",1000]; moneyBet stays a
    * JSON number, not a string.
    */
   public static void sendBet(String tableId, String slotId, long moneyBet, TransportCallback callback) {
      JSONArray payload = (new JSONArray()).put(tableId).put(slotId).put(moneyBet);
      Logger.logTagged("GameSicboSession", "slotid " + slotId + " moneybet " + moneyBet);
      sendBytes(encodeBytes(payload.toString()), CommandCodes.slot36, 1, callback);
   }
}
