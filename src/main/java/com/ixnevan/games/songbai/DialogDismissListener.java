package com.ixnevan.games.songbai;

import android.content.DialogInterface;

/**
 * Dialog button handler that makes the BaiToActivity leave its table, then dismisses the dialog,
 * whichever button was pressed.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.leaveTable();
    dialog.dismiss();
  }

  DialogDismissListener(BaiToActivity activity)
  {
    this.activity = activity;
  }

  final BaiToActivity activity;
}
