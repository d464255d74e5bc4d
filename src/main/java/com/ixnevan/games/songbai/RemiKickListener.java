/*
 * Callback for the request sent from timed event 15: its ok array goes to onOpenCards, failures
 * are ignored, and a timeout posts a task that shows the message and re-enables the discard
 * button.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class RemiKickListener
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
    RemiKickListener(RemiSeatEventListener handler)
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
		this.handler.activity.onOpenCards(packet.getJsonArray("ok"));
	}

	@Override
	public final void onTimeout(String errorMessage, int code)
	{
		// Posted through uiHandler, so the notice and the button change run on that handler's
		// thread.
		this.handler.activity.uiHandler.post(new RemiKickShowTask(this, errorMessage));
	}
}
