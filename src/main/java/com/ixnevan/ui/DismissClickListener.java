/*
 * Dialog button handler that only dismisses the dialog. Unlike ClearDialogClickListener, it leaves
 * every activity field unchanged.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  DismissClickListener(BaseActivity baseActivity) {
    activity = baseActivity;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.dismiss();
  }
}
