/*
 * Callback for the false flag request sent from timed event 8: a result is handed unchanged to the
 * activity's loginCallback, failures are ignored, and a timeout posts RemiErrorShowTask to show
 * the message as a network notice.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class RemiPlayListener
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
    RemiPlayListener(RemiSeatEventListener handler)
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
		this.handler.activity.loginCallback.onResult(packet);
	}

	@Override
	public final void onTimeout(String errorMessage, int code)
	{
		this.handler.activity.uiHandler.post(new RemiErrorShowTask(this, errorMessage));
	}
}
