/*
 * Callback for the hand-card list sent from timed event 11: a result is passed to the activity's
 * onMeldPlayed, a failure is ignored, and a timeout restores the controls through the UI handler.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class RemiDiscardListener
	implements TransportCallback
{
	/**
	 * Parent handler
	 */
	final RemiSeatEventListener handler;
	
    /**
     * Construct a parameterized instance of class
     * @param handler Parent handler
     */
    RemiDiscardListener(RemiSeatEventListener handler)
    {
    	this.handler = handler;
    }
    @Override
	public final void onFailure(String errorMessage, int code)
    {
    }

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException
	{
		this.handler.activity.onMeldPlayed(packet.getJsonArray("ok"));
	}

	@Override
	public final void onTimeout(String errorMessage, int code)
	{
		// On the user's own turn the error is shown and the discard state is restored; otherwise
		// ShowTurnTask gets the message instead.
		if (this.handler.activity.currentPlayerId.equals(this.handler.activity.app.getUserProfile().message))
		{
			this.handler.activity.showMessage(errorMessage, code);
			this.handler.activity.uiHandler.post(new RemiDiscardShowTask(this));
		}
		else
		{
			this.handler.activity.uiHandler.post(new ShowTurnTask(this, errorMessage));
		}
	}
}
