/*
 * Forwards a click to the panel listener's onSecondaryAction and does nothing when no listener is
 * set.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class ProfileActionClick
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  ProfileActionClick(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    if (panel.listener != null) {
      panel.listener.onSecondaryAction();
    }
  }
}
