/*
 * Dialog button handler built with two strings and a code; on click it hands them, with the
 * activity's loginCallback, to FriendRequest.sendInvitationResponse, so the server's answer
 * reaches that callback.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.net.request.FriendRequest;

/**
 * Accepts a server prompt: sends the two strings with the accept code, then closes the dialog.
 */
final class ConfirmAcceptClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String first;
    final String second;
    final int code;

    ConfirmAcceptClickListener(BaseActivity activity, String first, String second, int code) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The request is sent before the dismiss, so any dismiss listener on this dialog runs
        // after it has gone out.
        FriendRequest.sendInvitationResponse(activity.loginCallback, first, second, code);
        dialog.dismiss();
    }
}
