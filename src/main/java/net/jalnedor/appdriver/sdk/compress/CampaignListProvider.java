/*
 * Reads a stored campaign list and returns the "c" value of each campaign whose "u" URI fails
 * AppUtils.canHandleUri, and also offers a static helper that turns sorted parameters into a URL
 * query string ending in a SHA-256 digest. getCampaigns calls loadCampaignList, which reads the
 * "list" array from the JSON saved in PrefsStore under SHOTAPP_CAMPAIGN_LIST, and then
 * filterCampaigns. The Context is held weakly, so if it has been collected the load yields null
 * and the result is an empty list.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignListProvider {

   private final WeakReference contextRef;

   public CampaignListProvider(Context context) {
      this.contextRef = new WeakReference(context);
   }

   /**
    * Returns the lowercase hex SHA-256 of the string's bytes in the platform default charset. Each
    * byte is masked with 255 so negative bytes do not sign-extend: -1 gives "ff" rather than
    * "ffffffff", and 10 gives "a", which is padded to "0a".
    */
   private static String sha256Hex(String data) throws NoSuchAlgorithmException {
      StringBuilder hexDigest = new StringBuilder();

      try {
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         digest.update(data.getBytes());

         for(byte b : digest.digest()) {
            String hv = Integer.toHexString(255 & b);
            if(hv.length() == 1) {
               hexDigest.append("0");
            }
            hexDigest.append(hv);
         }

         return hexDigest.toString();
      } catch (NoSuchAlgorithmException e) {
         AppUtils.reset();
         throw e;
      }
   }

   /**
    * Builds key=value pairs in the map's sorted key order, so the digest is the same for the same
    * content. For example, {a:"1", b:"x y"} with secret "s" gives "a=1&b=x+y&digest=" plus
    * sha256Hex("1;x y;s"). The digest covers the raw values, not the URL-encoded ones. A null map
    * returns null, and a null secret leaves it out of the hashed string. Keys and values must be
    * Strings or the casts fail.
    */
   public static String buildSignedQuery(SortedMap params, String secret) throws UnsupportedEncodingException, NoSuchAlgorithmException {
      if(params == null) {
         return null;
      } else {
         StringBuilder query = new StringBuilder();
         StringBuilder sb = new StringBuilder();
         Set<String> paramKeys = (Set<String>) params.keySet();

         for(String key : paramKeys) {
            query.append(key);
            query.append("=");
            String value = (String)params.get(key);

            try {
               query.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
               AppUtils.reset();
               throw e;
            }

            query.append("&");
            sb.append(value);
            sb.append(";");
         }

         if(secret != null) {
            sb.append(secret);
         }

         query.append("digest=");
         String digest = sha256Hex(sb.toString());

         query.append(digest);
         return query.toString();
      }
   }

   /**
    * A malformed entry, or one missing "u" or "c", is logged and skipped, and the loop goes on. A
    * null array gives an empty list.
    */
   private List filterCampaigns(JSONArray campaignList) {
      ArrayList registerList = new ArrayList();
      if(campaignList != null) {
         for(int i = 0; i < campaignList.length(); ++i) {
            try {
               JSONObject campaign = campaignList.getJSONObject(i);
               if(!AppUtils.canHandleUri((Context)this.contextRef.get(), campaign.getString("u"))) {
                  registerList.add(campaign.getString("c"));
               }
            } catch (JSONException e) {
               Log.e("appdriver-log", "JSON format exception", e);
            }
         }
      }

      return registerList;
   }

   /**
    * Returns null when the Context is gone, when nothing is stored under the key, or when the
    * stored object has no "list" array.
    */
   private JSONArray loadCampaignList() {
      JSONArray campaignArray = null;
      Context context = (Context)this.contextRef.get();
      if(context != null) {
         try {
            PrefsStore prefs = new PrefsStore(context);
            JSONObject campaignJson = prefs.getJson("SHOTAPP_CAMPAIGN_LIST");
            if(campaignJson != null) {
               campaignArray = campaignJson.getJSONArray("list");
            }
         } catch (JSONException e) {
            Log.e("appdriver-log", "JSON format exception", e);
         }
      }

      return campaignArray;
   }

   public final List getCampaigns() {
      JSONArray campaignList = this.loadCampaignList();
      return this.filterCampaigns(campaignList);
   }
}
