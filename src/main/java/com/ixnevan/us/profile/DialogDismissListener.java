/*
 * Dismisses the clicked dialog, then runs dialogCallback if it is set. The only constructor sets
 * it to null, so in practice only the dismiss happens.
 */
package com.ixnevan.us.profile;

import android.content.DialogInterface;

import com.ixnevan.ui.Callback;

final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  final ProfilePanelNew panel;
  final Callback dialogCallback;
  
  DialogDismissListener(ProfilePanelNew panel)
  {
    this.panel = panel;
    dialogCallback = null;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (dialogCallback != null) {
      dialogCallback.onComplete();
    }
  }
}
