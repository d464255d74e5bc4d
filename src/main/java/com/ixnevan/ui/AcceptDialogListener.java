package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.net.request.FriendRequest;

final class AcceptDialogListener implements DialogInterface.OnClickListener {
    final ShowServerDialogRunnable owner;
    final String                   title;
    final String                   message;

    AcceptDialogListener(ShowServerDialogRunnable owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    /**
     * Passes 1 where DeclineDialogListener passes 0 for the same title and message, then opens the
     * table: title and message are the invitation's game and table id. The dialog closes after.
     */
    public final void onClick(DialogInterface dialog, int which) {
        FriendRequest.sendInvitationResponse(owner.listener.activity.loginCallback, title, message, 1);
        owner.listener.activity.playGame(title, message, -1, false, 0);
        dialog.dismiss();
    }
}
