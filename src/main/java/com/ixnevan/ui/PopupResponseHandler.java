/*
 * Handles the reply to a popup request made through NotificationListDeleteClickListener. Only a
 * POPUP reply with status 101 posts a ShowPopupRunnable to the activity's uiHandler. Every other
 * reply, failure or timeout is dropped.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;

final class PopupResponseHandler implements TransportCallback {
  final NotificationListDeleteClickListener parent;

  PopupResponseHandler(NotificationListDeleteClickListener popupholder) {
    super();
    parent = popupholder;
  }

  @Override
  public final void onFailure(String s, int i) {
  }

  @Override
  public final void onResult(ObjectPacket objectpacket) {
    if (objectpacket.status == 101 && LocalizedText.arraysEqual(objectpacket.command, CommandCodes.POPUP)) {
      parent.activity.uiHandler.post(new ShowPopupRunnable(this, objectpacket));
    }
  }

  @Override
  public final void onTimeout(String s, int i) {
  }
}
