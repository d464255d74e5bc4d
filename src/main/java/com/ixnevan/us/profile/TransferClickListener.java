/*
 * Opens TransferChipActivity for the panel's current username, which is passed in the extras under
 * "PLAYER".
 */
package com.ixnevan.us.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnevan.ui.TransferChipActivity;

final class TransferClickListener
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  TransferClickListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    Intent intent = new Intent(panel.getContext(), TransferChipActivity.class);
    Bundle args = new Bundle();
    args.putString("PLAYER", panel.currentUsername);
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the activity is started
    // from the panel's context rather than from an activity.
    intent.setFlags(268435456);
    intent.putExtras(args);
    panel.getContext().startActivity(intent);
  }
}
