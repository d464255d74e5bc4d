/*
 * Builds JSON payloads for server commands and hands them to the shared ServerTransport as
 * Packets. Payload text first goes through escapeUnicode. sendBytesWithContext sends at once when
 * the transport is connected. Otherwise it parks the request in a NetworkNotifier registered with
 * NotificationHandler and starts a reconnect, unless one is already under way. sendPathRequest and
 * sendQueryRequest wrap a path, a query and an optional protocol into one object sent on
 * CommandCodes.slot54, and differ only in the flag.
 */
package com.ixnevan.net.request;

import android.content.Context;

import com.ixnevan.net.Packet;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.utils.AppLocale;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class BaseRequest {
   // Replaces every character from '~' upwards with a \\uXXXX escape.
   public static String escapeUnicode(String json) {
      int i;
      try {
         for(i = 0; i < json.length(); ++i) {
            try {
               if (json.charAt(i) >= 126) {
                  String head = json.substring(0, i);
                  String tail = json.substring(i + 1);
                  // Worked example: 'é' (0xE9) gives hex "000e9", upper-cased "000E9", last four
                  // "00E9", so it becomes backslash-u-00E9; 0x4E2D gives "0004e2d" and keeps
                  // "4E2D". Four digits always suffice because a UTF-16 unit never exceeds 0xFFFF.
                  String hex = "000" + Integer.toHexString(json.charAt(i));
                  json = head + "\\u" + hex.toUpperCase().substring(hex.length() - 4) + tail;
                  // The escape is six characters long, so adding five plus the loop's ++i moves
                  // past it without rescanning its characters.
                  i += 5;
               }
            } catch (Exception e) {
               System.out.println(" Exception -strJson.charAt(i)= " + json.charAt(i));
            }
         }
      } catch (Exception e) {
         Logger.logTagged("Encode", e.toString());
      }

      return json;
   }

   /**
    * Same as sendBytesWithContext with no Context, so a reconnect keeps whatever context the
    * transport already holds.
    */
   protected static String sendBytes(byte[] payload, byte[] command, int flag, TransportCallback callback) {
      return sendBytesWithContext(payload, command, flag, callback, (Context)null);
   }

   /**
    * Precondition: callback must be non-null, since its hashCode goes into the Packet here or
    * later in NetworkNotifier. Returns "" when a connection attempt is already running, otherwise
    * a string built from command and flag.
    */
   protected static String sendBytesWithContext(byte[] payload, byte[] command, int flag, TransportCallback callback, Context context) {
      byte[] data;
      if (payload == null) {
         // A null payload is sent as an empty JSON array.
         data = escapeUnicode("[]").getBytes();
      } else {
         data = payload;
      }

      if (ServerTransport.getInstance().isConnected()) {
         Logger.logTagged("Service", new String(command) + " " + flag + " " + new String(data));
         // flag & 255 keeps only the low byte, so a flag of 300 goes out as 44.
         Packet packet = new Packet((byte)0, (byte)1, command, (byte)(flag & 255), callback.hashCode(), data);
         ServerTransport.getInstance().sendWithListener(packet, callback);
      } else {
         // Queue the request until the connection is restored.
         NetworkNotifier notifier = new NetworkNotifier(flag, command, callback, data);
         NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", notifier);
         if (context != null) {
            ServerTransport.getInstance().setContext(context);
         }

         // While a connection attempt is running no second one is started; the notifier registered
         // above still waits for the next NETWORK_NOTIFICATION.
         if (ServerTransport.getInstance().connecting) {
            return "";
         }

         Logger.logTagged("Service", "Session reconnect " + new String(command) + " " + flag + " " + new String(data));
         ServerTransport.getInstance().openConnection2(true);
      }

      return "" + command + flag;
   }

   /**
    * Sends {"path","query","protocol"} on slot54 with flag 88, leaving protocol out when null or
    * empty. The caller's query is changed in place: a "language" key is added, replacing any
    * existing one. A null query becomes {"language": ...}.
    */
   public static void sendPathRequest(String path, JSONObject query, String protocol, TransportCallback callback) throws JSONException {
      if (query == null) {
         query = new JSONObject();
      }

      query.put("language", AppLocale.defaultLanguage);
      JSONObject request = new JSONObject();
      request.put("path", path);
      if (query != null) {
         request.put("query", query);
      }

      if (protocol != null && !protocol.equals("")) {
         request.put("protocol", protocol);
      }

      sendBytes(escapeUnicode(request.toString()).getBytes(), CommandCodes.slot54, 88, callback);
   }

   /**
    * For example {"a","b"} becomes ["a","b"], and an empty array becomes [].
    */
   protected static byte[] encodeStringArray(String[] values) throws JSONException {
      JSONStringer stringer = (new JSONStringer()).array();

      for(int i = 0; i < values.length; ++i) {
         stringer.value(values[i]);
      }

      return escapeUnicode(stringer.endArray().toString()).getBytes();
   }

   /**
    * Same request shape as sendPathRequest but sent with flag 86, and the caller's query likewise
    * gains a "language" key.
    */
   public static void sendQueryRequest(String path, JSONObject query, String protocol, TransportCallback callback) throws JSONException {
      if (query == null) {
         query = new JSONObject();
      }

      query.put("language", AppLocale.defaultLanguage);
      JSONObject request = new JSONObject();
      request.put("path", path);
      if (query != null) {
         request.put("query", query);
      }

      if (protocol != null && !protocol.equals("")) {
         request.put("protocol", protocol);
      }

      sendBytes(escapeUnicode(request.toString()).getBytes(), CommandCodes.slot54, 86, callback);
   }

   /**
    * After escaping, every character is below 126, so Android's default UTF-8 charset gives one
    * byte per character.
    */
   public static byte[] encodeBytes(String json) {
      return escapeUnicode(json).getBytes();
   }
}
