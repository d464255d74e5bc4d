/*
 * Callback for request code 7 sent from timed event 14: its ok array starts the game through
 * onStartGame, failures are ignored, and a timeout shows the message and then applies
 * action-control state 15 through the UI handler.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class RemiMeldListener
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
    RemiMeldListener(RemiSeatEventListener handler)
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
		this.handler.activity.onStartGame(packet.getJsonArray("ok"));
	}

	@Override
	public final void onTimeout(String errorMessage, int code)
	{
		this.handler.activity.showMessage(errorMessage, code);
		this.handler.activity.uiHandler.post(new RemiMeldShowTask(this));
	}
}
