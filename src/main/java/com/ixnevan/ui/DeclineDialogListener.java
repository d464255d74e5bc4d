/*
 * Decline button for an invitation dialog: it sends response code 0 with the stored title and
 * message through the activity's loginCallback, then dismisses the dialog without opening any
 * table.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.net.request.FriendRequest;

final class DeclineDialogListener implements DialogInterface.OnClickListener {
    final ShowServerDialogRunnable owner;
    final String                   title;
    final String                   message;

    DeclineDialogListener(ShowServerDialogRunnable owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    public final void onClick(DialogInterface dialog, int which) {
        FriendRequest.sendInvitationResponse(owner.listener.activity.loginCallback, title, message, 0);
        dialog.dismiss();
    }
}
