/*
 * PopupResponseHandler posts this. It builds the send-question dialog from the reply's 'ok' array
 * and shows it. On a JSON error it only prints a stack trace, and no dialog appears.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ShowPopupRunnable implements Runnable {
  final ObjectPacket response;
  final PopupResponseHandler handler;

  ShowPopupRunnable(PopupResponseHandler popupresponsehandler, ObjectPacket objectpacket) {
    super();
    handler = popupresponsehandler;
    response = objectpacket;
  }

  @Override
  public final void run() {
    try {
      handler.parent.activity.showSendQuestionDialog(response.getJsonArray("ok")).show();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
