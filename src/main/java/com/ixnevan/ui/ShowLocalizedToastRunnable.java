/*
 * Shows a long toast with the server's reply text after LocalizedText.replaceAppName processes it.
 * SendMessageResponseHandler posts it after a successful result.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.LocalizedText;

final class ShowLocalizedToastRunnable implements Runnable {
  final String string;
  final SendMessageResponseHandler handler;

  ShowLocalizedToastRunnable(SendMessageResponseHandler sendmessageresponsehandler, String s) {
    super();
    handler = sendmessageresponsehandler;
    string = s;
  }

  @Override
  public final void run() {
    Toast.makeText(handler.parent.activity.getApplicationContext(), LocalizedText.replaceAppName(handler.parent.activity, string), Toast.LENGTH_LONG).show();

  }
}
