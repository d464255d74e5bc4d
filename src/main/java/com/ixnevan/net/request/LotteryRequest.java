/*
 * Calls two lottery endpoints through sendPathRequest, so each goes on slot54 with flag 88 and
 * gets a "language" key. JSON errors are printed and the request is not sent.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class LotteryRequest extends ApiService {
   public static void sendCheckTime(int areaId, TransportCallback callback) {
      try {
         JSONObject query = new JSONObject();
         // The query becomes {"id_area": areaId} plus the language key, and no protocol is sent.
         query.put("id_area", areaId);
         sendPathRequest("/apis/xoso/checktime", query, null, callback);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   public static void sendTodayInfo(TransportCallback callback) {
      try {
         // A null query becomes just {"language": ...}.
         sendPathRequest("/apis/xoso/getinfotoday", (JSONObject)null, (String)null, callback);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
