/*
 * Runnable that puts a circle-cropped avatar into the owner's profile image view, falling back to
 * a bundled default avatar when no image was supplied.
 */
package com.ixnevan.customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dewakartu.indo.R;

final class AvatarImageUpdater implements Runnable {

	final AvatarPanel owner;
	final Object image;

	AvatarImageUpdater(AvatarPanel avatarPanel, Object image) {
		owner = avatarPanel;
		this.image = image;
	}

	public final void run() {
		Bitmap avatar = (Bitmap) image;
		// Casting null to Bitmap is legal, so the fallback decode runs after the cast.
		if (image == null) {
			avatar = BitmapFactory.decodeResource(owner.profilePanel
					.getContext().getResources(), R.drawable.avatar2014_male);
		}
		if (avatar != null && owner.profilePanel.avatarView != null) {
			Bitmap localBitmap = ProfilePanel.toCircle(avatar);
			owner.profilePanel.avatarView.setImageBitmap(localBitmap);
		}
	}

}
