/*
 * Dialog button handler that dismisses the dialog and sets BaseActivity.feedbackDialog to null, so
 * the activity no longer holds the closed dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ClearDialogClickListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  ClearDialogClickListener(BaseActivity baseActivity) {
    activity = baseActivity;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.dismiss();
    activity.feedbackDialog = null;
  }
}
