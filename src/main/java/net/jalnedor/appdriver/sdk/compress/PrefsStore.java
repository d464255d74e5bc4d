/*
 * Wraps the app-private shared preferences file appdriver_shared_prefs with typed getters and
 * setters. A JSON object is stored as its string form and parsed again on read. Each put commits
 * synchronously.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrefsStore {

   private final WeakReference contextRef;
   private final SharedPreferences prefs;


   /**
    * The caller must pass a non-null Context. Mode 0 is Context.MODE_PRIVATE.
    */
   public PrefsStore(Context context) {
      this.contextRef = new WeakReference(context);
      this.prefs = ((Context)this.contextRef.get()).getSharedPreferences("appdriver_shared_prefs", 0);
   }

   public final String getString(String key) {
      return this.prefs.getString(key, (String)null);
   }

   public final void putInt(String key, int value) {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putInt(key, value);
      editor.commit();
   }

   /**
    * A null value writes nothing, so any earlier value under the key is kept.
    */
   public final void putString(String key, String value) {
      if(value != null) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putString(key, value);
         editor.commit();
      }

   }

   public final void putJson(String key, JSONObject value) {
      if(value != null) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putString(key, value.toString());
         editor.commit();
      }

   }

   public final int getInt(String key, int defValue) {
      return this.prefs.getInt(key, defValue);
   }

   /**
    * Returns null when the key is absent or the stored text is not valid JSON; the second case is
    * also logged as a warning.
    */
   public final JSONObject getJson(String key) {
      JSONObject json = null;
      String value = this.prefs.getString(key, (String)null);
      if(value != null) {
         try {
            json = new JSONObject(value);
         } catch (JSONException e) {
            AppUtils.touch();
            Log.w("appdriver-log", "saved json format error", e);
         }
      }

      return json;
   }
}
