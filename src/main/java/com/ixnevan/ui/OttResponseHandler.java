/*
 * Takes the 'ok' array from an OTT reply and posts a SaveOttRunnable on the activity's uiHandler,
 * which stores the array and may display it. Failures and timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class OttResponseHandler implements TransportCallback {
  final BaseActivity activity;

  OttResponseHandler(BaseActivity baseActivity) {
    super();
    activity = baseActivity;
  }

  @Override
  public final void onFailure(String s, int i) {
  }

  @Override
  public final void onResult(ObjectPacket objectpacket) throws JSONException {
    JSONArray jsonarray = objectpacket.getJsonArray("ok");
    activity.uiHandler.post(new SaveOttRunnable(this, jsonarray));
  }

  @Override
  public final void onTimeout(String s, int i) {
  }
}
