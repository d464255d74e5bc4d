/*
 * Sends account and contact info requests on CommandCodes slot42, slot43 and slot44, each payload
 * a JSON array or object passed through encodeBytes. The two string senders swallow JSONException,
 * and in that case nothing is sent.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.object.ContactRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class InfoRequest extends BaseRequest {
   public static void sendNoParams(TransportCallback callback) {
      // Empty array on slot42 with flag 0.
      sendBytes(encodeBytes("[]"), CommandCodes.slot42, 0, callback);
   }

   /**
    * Sends [value] on slot43 with flag 0.
    */
   public static void sendSingleString(TransportCallback callback, String value) {
      try {
         sendBytes(encodeBytes((new JSONStringer()).array().value(value).endArray().toString()), CommandCodes.slot43, 0, callback);
      } catch (JSONException e) {
      }
   }

   /**
    * Sends the seven strings as one array, in argument order, on slot43 with flag 1.
    */
   public static void sendSevenStrings(TransportCallback callback, String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
      try {
         JSONStringer stringer = new JSONStringer();
         stringer.array();
         stringer.value(value1);
         stringer.value(value2);
         stringer.value(value3);
         stringer.value(value4);
         stringer.value(value5);
         stringer.value(value6);
         stringer.value(value7);
         stringer.endArray();
         sendBytes(encodeBytes(stringer.toString()), CommandCodes.slot43, 1, callback);
      } catch (JSONException e) {
      }
   }

   public static void sendJsonArray(TransportCallback callback, JSONArray array) {
      // The caller's array is sent as is on slot44 with flag 15.
      sendBytes(encodeBytes(array.toString()), CommandCodes.slot44, 15, callback);
   }

   /**
    * Sends {"myprofile":{"phone":""},"fprofile":[...]} on slot44 with flag 1; each entry is the
    * toJson() of the contact at the same index, and an empty array gives "fprofile":[].
    */
   public static void sendProfiles(TransportCallback callback, ContactRecord[] contacts) throws JSONException {
      JSONObject request = new JSONObject();
      request.put("myprofile", (new JSONObject()).put("phone", ""));
      JSONArray profiles = new JSONArray();

      for(int i = 0; i < contacts.length; ++i) {
         profiles.put(i, contacts[i].toJson());
      }

      request.put("fprofile", profiles);
      sendBytes(encodeBytes(request.toString()), CommandCodes.slot44, 1, callback);
   }
}
