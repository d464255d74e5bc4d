/*
 * Puts a downloaded avatar into the profile panel reached through AvatarDownloadCallback's
 * updater; the bitmap is held as an Object and cast to Bitmap on run.
 */
package com.ixnevan.vip;

import android.graphics.Bitmap;

final class SetAvatarBitmapRunnable implements Runnable {

	final AvatarDownloadCallback parent;

	final Object bitmap;

	SetAvatarBitmapRunnable(AvatarDownloadCallback parent, Object bitmap) {
		this.parent = parent;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		parent.updater.activity.profilePanel.setAvatarBitmap((Bitmap) bitmap);
	}

}
