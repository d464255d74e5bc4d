/*
 * OttResponseHandler posts this to the activity's uiHandler. It keeps the latest OTT array in the
 * activity's private preferences under "db_ott". When nothing is stored yet, it also passes the
 * array to showHotlineDialog.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

final class SaveOttRunnable implements Runnable {
  final JSONArray array;
  final OttResponseHandler handler;

  SaveOttRunnable(OttResponseHandler ottResponseHandler, JSONArray jsonarray) {
    super();
    handler = ottResponseHandler;
    array = jsonarray;
  }

  @Override
  public final void run() {
    SharedPreferences sharedpreferences = handler.activity.getPreferences(Context.MODE_PRIVATE);
    // Only the first received list is applied directly; later ones are just stored
    if (sharedpreferences.getString("db_ott", "").equals("")) {
      try {
        handler.activity.showHotlineDialog(array);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The write happens even when showHotlineDialog throws, because that exception is caught
    // above. Later arrays then only replace the stored value.
    sharedpreferences.edit().putString("db_ott", array.toString()).commit();
  }
}
