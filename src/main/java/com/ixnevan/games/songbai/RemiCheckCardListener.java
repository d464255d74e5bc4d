/*
 * Handles the reply to a card check. When the user is the current or next player, it stores each
 * returned pair of card sets in the activity's pendingPairs, posts a task to show the first pair
 * if there are any, and wakes the thread waiting on pauseLock. Failures and timeouts both just
 * wake that thread.
 */
package com.ixnevan.games.songbai;

import android.util.Pair;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class RemiCheckCardListener
	implements TransportCallback
{
	/**
	 * Parent activity
	 */
	final RemiActivity activity;
	
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     */
    RemiCheckCardListener(RemiActivity activity)
    {
    	this.activity = activity;
    }
    
    @Override
	public final void onFailure(String errorMessage, int code)
    {
    	// Sharing the timeout path keeps a failed request from leaving the waiting thread blocked.
    	onTimeout(errorMessage, code);
    }

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException
	{
		Logger.logDebug("RemiActivity", "checkCard: " + 
						this.activity.nextPlayerId + ", " + this.activity.currentPlayerId);
		
		// && binds tighter than ||, so this reads as a current-player match or a next-player
		// match, each guarded against a null ID.
		if (this.activity.currentPlayerId != null && 
			this.activity.currentPlayerId.equals(this.activity.app.getUserProfile().message) ||
			this.activity.nextPlayerId != null && 
			this.activity.nextPlayerId.equals(this.activity.app.getUserProfile().message))
		{
			//Get array
			final JSONArray array = packet.getJsonArray("ok");
			
			//Collect pending card pairs
			for (int index = 0; index < array.length(); ++index)
			{
				//Get pairs
				final JSONArray pair = array.getJSONArray(index);
				
				//Get cards
				final Card[] firstSet = Card.fromJsonArray(pair.getJSONArray(0));
				// Each entry of the ok array is a two-element array: index 0 becomes the hand set
				// and index 1 the center set, which RemiPairShowTask puts on the player seat and
				// the card controller.
				final Card[] secondSet = Card.fromJsonArray(pair.getJSONArray(1));
				
				this.activity.pendingPairs.add(new Pair<Card[], Card[]>(firstSet, secondSet));				
			}
			
			//Show pending set
			if (!this.activity.pendingPairs.isEmpty())
			{
				this.activity.uiHandler.post(new RemiPairShowTask(this));
			}
			
			//Unpause action
	    	synchronized (this.activity.pauseLock)
	    	{
	    		this.activity.pauseLock.notify();
	    	}
			
		}
	}

	@Override
	public final void onTimeout(String errorMessage, int code)
	{
		//Unpause action		
    	synchronized (this.activity.pauseLock)
    	{
    		this.activity.pauseLock.notify();
    	}
	}
}
