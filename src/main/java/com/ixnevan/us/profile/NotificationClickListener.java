package com.ixnevan.us.profile;

import android.content.Intent;
import android.view.View;

import com.ixnevan.ui.NotificationListActivity;

final class NotificationClickListener
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  NotificationClickListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    // Builds the intent with the panel's context but starts it from the panel's activity.
    panel.activity.startActivity(new Intent(panel.getContext(), NotificationListActivity.class));
  }
}
