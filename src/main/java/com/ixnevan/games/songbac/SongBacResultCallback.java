/*
 * On a reply with code 0, it caches the "data" array as JSON text in preferences under the given
 * key, loads its images, and wakes a thread waiting on helpButton. A timeout also wakes that
 * thread; a failure or a nonzero code does not.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class SongBacResultCallback implements TransportCallback {
	final SongBacActivity activity;
	final String key;

	SongBacResultCallback(SongBacActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public final void onResult(ObjectPacket msg) throws JSONException {
		if (msg.getInt("code") == 0) {
			JSONArray data = msg.getJsonArray("data");
			// commit writes synchronously, so the cache is stored before the images load and
			// before the waiter is woken.
			activity.preferences2.edit().putString(key, data.toString()).commit();
			activity.loadImages(data);
			synchronized (activity.helpButton) {
				activity.helpButton.notify();
			}
		}
	}

	@Override
	public final void onFailure(String error, int action) {
	}

	@Override
	public final void onTimeout(String error, int action) {
		synchronized (activity.helpButton) {
			activity.helpButton.notify();
		}
	}
}
