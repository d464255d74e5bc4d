/*
 * Forwards any click to BaseActivity.restoreCachedOtt, whichever view was clicked.
 */
package com.ixnevan.ui;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {
  final BaseActivity activity;

  ActionClickListener(BaseActivity baseActivity) {
    activity = baseActivity;
  }

  @Override
  public final void onClick(View view) {
    activity.restoreCachedOtt();
  }
}
