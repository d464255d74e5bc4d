/*
 * Forwards a click to the panel listener's onPrimaryAction and does nothing when no listener is
 * set.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class ProfileSecondaryClick
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  ProfileSecondaryClick(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    if (panel.listener != null) {
      panel.listener.onPrimaryAction();
    }
  }
}
