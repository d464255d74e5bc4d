/*
 * Shows a string unchanged as a long toast. SendMessageResponseHandler posts it with the timeout
 * message.
 */
package com.ixnevan.ui;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
  final String message;
  final SendMessageResponseHandler handler;

  ShowToastRunnable(SendMessageResponseHandler sendmessageresponsehandler, String s) {
    super();
    handler = sendmessageresponsehandler;
    message = s;
  }

  @Override
  public final void run() {
    Toast.makeText(handler.parent.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }
}
