package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.net.request.FriendRequest;

final class SendRequestClickListener
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  SendRequestClickListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    // Stays disabled until SendRequestCallback re-enables it on a result, a failure or a timeout.
    panel.makeFriendButton.setEnabled(false);
    FriendRequest.sendMakeFriend(new SendRequestCallback(this), panel.currentUsername);
  }
}
