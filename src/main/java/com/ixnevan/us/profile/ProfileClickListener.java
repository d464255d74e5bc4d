/*
 * Logs the click under the panel's log tag and starts the panel's Facebook authentication.
 */
package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.utils.Logger;

final class ProfileClickListener
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  ProfileClickListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    Logger.logTagged(ProfilePanelNew.LOG_TAG, "on click");
    panel.authenticateFacebook();
  }
}
