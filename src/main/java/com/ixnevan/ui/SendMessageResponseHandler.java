/*
 * Handles the reply to the feedback send. A result posts the first string of the 'ok' array as a
 * localized toast, and a timeout posts its message as a plain toast. A failure shows nothing. Both
 * toasts are posted through the activity's uiHandler.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class SendMessageResponseHandler implements TransportCallback {
  final SendMessageClickListener parent;

  SendMessageResponseHandler(SendMessageClickListener sendmessageclicklistener) {
    super();
    parent = sendmessageclicklistener;
  }

  @Override
  public final void onFailure(String s, int i) {
  }

  @Override
  public final void onResult(ObjectPacket objectpacket) throws JSONException {
    String s = objectpacket.getJsonArray("ok").getString(0);
    parent.activity.uiHandler.post(new ShowLocalizedToastRunnable(this, s));
  }

  @Override
  public final void onTimeout(String s, int i) {
    String message = s;
    parent.activity.uiHandler.post(new ShowToastRunnable(this, message));
  }
}
