/*
 * Applies an avatar update reply on the UI thread. An optional msg is toasted, an optional
 * data.avatar replaces the profile's extra, and the avatar is then shown from the loader cache or
 * fetched with AvatarDownloadCallback.
 */
package com.ixnevan.vip;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateAvatarRunnable implements Runnable {

	final VipBaseActivityOutGame activity;
	final ObjectPacket response;

	UpdateAvatarRunnable(VipBaseActivityOutGame activity, ObjectPacket response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			if (response.has("msg"))
				Toast.makeText(activity.getApplicationContext(),
						response.getString("msg"), Toast.LENGTH_SHORT).show();

			// Without data, extra keeps its old value and the steps below reload that same avatar.
			if (response.has("data")) {
				JSONObject details = response.getJsonObject("data");
				activity.app.getUserProfile().extra = details
						.getString("avatar");
			}
			// get bitmap from avatar
			BitmapLoader.getInstance().remove(
					activity.app.getUserProfile().extra);
			Bitmap cachedBitmap = BitmapLoader.getInstance().getCached(
					activity.app.getUserProfile().extra);
			if (cachedBitmap != null) {
				activity.profilePanel.setAvatarBitmap(cachedBitmap);
			} else
				BitmapLoader.getInstance().fetch(
						new AvatarDownloadCallback(this),
						activity.app.getUserProfile().extra);
		} catch (JSONException e) {
			// A data object with no avatar throws before the cache lookup and fetch, though the
			// toast may already be showing.
			Logger.logError("BaseActivity", "Error@executeUpdateAvatarResult:"
					+ e.getMessage(), e);

		}
	}

}
