/*
 * When the dialog is cancelled, for example with the back key, it sets BaseActivity.feedbackDialog
 * to null so a closed dialog isn't kept as the current one.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
  final BaseActivity activity;

  DialogCancelListener(BaseActivity baseActivity) {
    activity = baseActivity;
  }

  @Override
  public final void onCancel(DialogInterface dialoginterface) {
    activity.feedbackDialog = null;
  }
}
