/*
 * When its dialog is cancelled, deletes the content at the captured URI through the lobby's
 * content resolver; a null URI is skipped.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.net.Uri;

final class DeleteUriOnCancel implements DialogInterface.OnCancelListener {
	final BaseLobby lobby;
	final Uri uri;

	DeleteUriOnCancel(BaseLobby lobby, Uri uri) {
		this.lobby = lobby;
		this.uri = uri;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (uri != null) lobby.getContentResolver().delete(uri, null, null);
	}
}
