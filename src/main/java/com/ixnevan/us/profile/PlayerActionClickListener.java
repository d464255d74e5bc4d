/*
 * Disables the panel's kick text, then passes the current username to the listener's
 * onPlayerAction if a listener is set. Nothing here turns the text back on.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class PlayerActionClickListener
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  PlayerActionClickListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    panel.kickText.setEnabled(false);
    if (panel.listener != null) {
      panel.listener.onPlayerAction(panel.currentUsername);
    }
  }
}
