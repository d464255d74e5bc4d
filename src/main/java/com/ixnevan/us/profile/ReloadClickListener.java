/*
 * Dismisses the panel on click and does nothing else.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class ReloadClickListener
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  ReloadClickListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View view)
  {
    panel.dismiss();
  }
}
