/*
 * Handles replies to the flag request sent with true in mode 7. A result goes to the activity's
 * loginCallback. A timeout shows the message and posts an empty runnable. Failures are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PhomDiscardListener 
	implements TransportCallback
{
	final PhomActionHandler owner;

	PhomDiscardListener(PhomActionHandler owner)
	{
		this.owner = owner;
	}

	public final void onFailure(String message, int code)
	{
	}

	public final void onResult(ObjectPacket res) throws JSONException
	{
		owner.activity.loginCallback.onResult(res);
	}

	public final void onTimeout(String message, int code)
	{
		owner.activity.showMessage(message, code);
		owner.activity.uiHandler.post(new PhomDiscardEmptyRunnable(PhomDiscardListener.this));
	}
}
