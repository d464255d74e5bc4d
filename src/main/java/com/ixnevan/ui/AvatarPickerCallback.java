/*
 * Handles the two actions of the profile panel's avatar prompt. The primary action opens
 * ShopActivity for a result, passing the user profile's message as the player and -1 as the
 * all-player id. The secondary action replaces the lobby's feedback dialog with the extra dialog,
 * shows it, and dismisses the new profile panel.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.us.profile.ProfileCallback;
import com.ixnevan.utils.Logger;

final class AvatarPickerCallback implements ProfileCallback {
	final BaseLobby lobby;

	AvatarPickerCallback(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onPrimaryAction() {
		Intent intent = new Intent(lobby.getApplicationContext(), ShopActivity.class);
		intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER", lobby.app.getUserProfile().message);
		intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID", -1);
		// The ShopActivity result comes back to the lobby's onActivityResult tagged with request
		// code 700.
		lobby.startActivityForResult(intent, 700);
	}

	@Override
	public final void onSecondaryAction() {
		Logger.logTagged("BaseActivity", "Create dialog choose exist avatar");
		lobby.feedbackDialog = lobby.createExtraDialog();
		lobby.feedbackDialog.show();
		lobby.profilePanelNew.dismiss();
	}

	@Override
	public final void onPlayerAction(String playerName) {
	}
}
