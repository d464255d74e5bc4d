/*
 * Sends card-game moves on a command chosen by game type: "TIENLEN_NAM" and "TLMN_DEMLA" use
 * slot21, "BIG2" slot33 and any other type slot20. Both methods repeat this choice, so a new type
 * must be added in both.
 */
package com.ixnevan.net.request;

import java.util.ArrayList;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.Card;

import org.json.JSONException;
import org.json.JSONStringer;

public final class TypedBetRequest extends ApiService {
   /**
    * Sends an empty array with the caller's flag, and gameType must be non-null.
    */
   public static void sendWithType(TransportCallback callback, int flag, String gameType) throws JSONException {
      byte[] payload = encodeBytes("[]");
      byte[] command = CommandCodes.slot20;
      if (!gameType.equals("TIENLEN_NAM") && !gameType.equals("TLMN_DEMLA")) {
         if (gameType.equals("BIG2")) {
            command = CommandCodes.slot33;
         }
      } else {
         command = CommandCodes.slot21;
      }

      sendBytes(payload, command, flag, callback);
   }

   public static void sendListWithType(TransportCallback callback, ArrayList<Card> cards, String gameType) throws JSONException {
      JSONStringer stringer = new JSONStringer();
      stringer.array();
      // A null list is sent as an empty array [].
      if (cards != null) {
         for(int i = 0; i < cards.size(); ++i) {
            stringer.array();
            // Each card becomes [intValue, type], so two cards give [[v1,t1],[v2,t2]], sent with
            // flag 0.
            stringer.value(cards.get(i).getIntValue()).value(cards.get(i).getType());
            stringer.endArray();
         }
      }

      stringer.endArray();
      byte[] payload = encodeBytes(stringer.toString());
      byte[] command = CommandCodes.slot20;
      if (!gameType.equals("TIENLEN_NAM") && !gameType.equals("TLMN_DEMLA")) {
         if (gameType.equals("BIG2")) {
            command = CommandCodes.slot33;
         }
      } else {
         command = CommandCodes.slot21;
      }

      sendBytes(payload, command, 0, callback);
   }
}
