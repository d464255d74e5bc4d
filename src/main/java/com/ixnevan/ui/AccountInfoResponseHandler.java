/*
 * Turns an account-info reply into fields on AccountInfoActivity. The 'ok' array is read by fixed
 * index: five strings go straight into activity fields, and indices 2, 1 and 7 are handed to a
 * RefreshInfoRunnable through runOnUiThread. Timeouts do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class AccountInfoResponseHandler implements TransportCallback {
  final AccountInfoActivity activity;

  AccountInfoResponseHandler(AccountInfoActivity accountInfoActivity) {
    activity = accountInfoActivity;
  }

  @Override
  public void onFailure(String errorMessage, int errorCode) {
    activity.showMessage(errorMessage, errorCode);
    activity.setLoadingVisible(false);
  }

  @Override
  public void onResult(ObjectPacket objectPacket) throws JSONException {
    // The loading indicator is hidden before any parsing, so it goes away even if a missing index
    // makes getString throw JSONException.
    activity.setLoadingVisible(false);
    JSONArray jSONArray = objectPacket.getJsonArray("ok");
    activity.name = jSONArray.getString(0);
    activity.accountType = jSONArray.getString(3);
    activity.phone = jSONArray.getString(4);
    activity.email = jSONArray.getString(5);
    activity.address = jSONArray.getString(6);
    // Only the refresh is posted with runOnUiThread; the field assignments above are made directly
    // on whatever thread calls onResult.
    activity.runOnUiThread(new RefreshInfoRunnable(this, jSONArray.getString(2), jSONArray.getString(1), jSONArray.getLong(7)));
  }

  @Override
  public void onTimeout(String errorMessage, int errorCode) {
  }
}
