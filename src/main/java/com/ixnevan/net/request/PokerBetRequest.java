/*
 * Sends one numeric value as [value], choosing the command by game type.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;

import org.json.JSONException;
import org.json.JSONStringer;

public class PokerBetRequest extends ApiService {
   public static void sendTypedValue(TransportCallback callback, String gameType, int flag, long value) throws JSONException {
      byte[] payload = encodeBytes((new JSONStringer()).array().value(value).endArray().toString());
      byte[] command = CommandCodes.slot23;
      // Defaults to slot23; "POKER" uses slot22 and "DOMINO99" slot40, and gameType must be
      // non-null. For example "POKER" with value 500 sends [500] on slot22 with the caller's flag.
      if (gameType.equals("POKER")) {
         command = CommandCodes.slot22;
      } else if (gameType.equals("DOMINO99")) {
         command = CommandCodes.slot40;
      }

      sendBytes(payload, command, flag, callback);
   }
}
