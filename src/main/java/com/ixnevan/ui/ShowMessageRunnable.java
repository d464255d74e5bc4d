/*
 * Carries the force-logout bundle built by ServerEventListener and passes it to
 * BaseActivity.showDialogSafely when run on uiHandler.
 */
package com.ixnevan.ui;

import android.os.Bundle;

final class ShowMessageRunnable implements Runnable {
  final Bundle bundle;
  final ServerEventListener listener;

  ShowMessageRunnable(ServerEventListener servereventlistener, Bundle bundle2) {
    listener = servereventlistener;
    bundle = bundle2;
  }

  @Override
  public final void run() {
    listener.activity.showDialogSafely(bundle);
  }
}
