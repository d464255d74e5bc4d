package com.ixnevan.games.songbai;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Results go to loginCallback. A timeout shows the message and posts a state change.
 */
final class RemiMessageListener
	extends BaseCallback
{
	/**
	 * Parent activity
	 */
	final RemiActivity activity;
	
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     */
    RemiMessageListener(RemiActivity activity)
    {
    	this.activity = activity;
    }
    
    /** The reply is handled on the thread that reads it. */
    @Override
    public final boolean isConnected()
    {
    	return false;
    }

    @Override
	public final void onFailure(String errorMessage, int code)
    {
    }

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException
	{
		this.activity.loginCallback.onResult(packet);
	}

	@Override
	public final void onTimeout(String errorMessage, int code)
	{
		// showMessage is called directly. Only setState goes through uiHandler.
		this.activity.showMessage(errorMessage, code);
		this.activity.uiHandler.post(new RemiStatusTask(this));
	}
}
