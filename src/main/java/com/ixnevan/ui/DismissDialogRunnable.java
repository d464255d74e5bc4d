/*
 * Deferred task that dismisses one dialog. NetworkChangeReceiver posts it with a delay to close an
 * old reconnect dialog after its replacement is shown.
 */
package com.ixnevan.ui;

import android.app.Dialog;

final class DismissDialogRunnable implements Runnable {
  final Dialog dialog;
  final NetworkChangeReceiver broadCastReceiver;

  DismissDialogRunnable(NetworkChangeReceiver networkchangereceiver, Dialog dialog1) {
    broadCastReceiver = networkchangereceiver;
    dialog = dialog1;
  }

  @Override
  public final void run() {
    dialog.dismiss();
  }
}
