/*
 * Rebuilds the seats from a table snapshot. It clears and redraws the seats, restores each entry
 * of the array's second element with the user's own entry first, and redraws again. It then picks
 * the action-control state from the user's seat. Any exception ends the task silently and leaves
 * the seats in whatever state they reached.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

import org.json.JSONArray;
import org.json.JSONException;

final class RemiSortTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
    final RemiStandardActivity activity;
   
    /**
     * Packet information
     */
    final JSONArray array;
   
    /**
     * Construct a parameterized instance of class
     * @param activity Parent activity
     * @param array Packet information
     */
    RemiSortTask(RemiStandardActivity activity, JSONArray array)
    {
    	this.activity = activity;
    	this.array = array;
    }
    
    @Override
	public final void run()
	{
    	try
    	{
    		this.activity.clearSeats();
    		
    		//Redraw seats
    		this.activity.refreshSeats();
    	
    		this.array.getInt(0);
    		final JSONArray infoArray = this.array.getJSONArray(1);
    		
    		//Restore own seat first
    		for (int loop = 0; loop < infoArray.length(); ++loop)
    		{
    			// The user's entry is restored before the others: with entries for A, U and B and
    			// user U, restoreSeat sees U, then A, then B. The break stops at the first match.
    			final JSONArray seatInfo = infoArray.getJSONArray(loop);
    			if (seatInfo.getString(0).equals(this.activity.app.getUserProfile().message))
    			{
    				this.activity.restoreSeat(seatInfo);
    				break;
    			}
    		}
    		
    		//Restore other players
    		for (int loop = 0; loop < infoArray.length(); ++loop)
    		{
    			final JSONArray seatInfo = infoArray.getJSONArray(loop);
    			if (!seatInfo.getString(0).equals(this.activity.app.getUserProfile().message))
    			{
    				this.activity.restoreSeat(seatInfo);
    			}
    		}
    		
    		this.activity.refreshSeats();
    		
    		//Get own seat
    		final PhomSeat seat = 
    			(PhomSeat) this.activity.seats.get(
    				this.activity.app.getUserProfile().message);
    		if (seat != null)
    		{
    			seat.onStateChanged(false, seat.playerInfo.message.equals(this.activity.app.getUserProfile().message));
    			
    			// State 13 applies when the user's seat reports isActive2, otherwise state 9;
    			// without an own seat the controls get state -1.
    			if (seat.isActive2())
    			{
    				this.activity.actionControls.applyState(13);
    			}
    			else
    			{
    				this.activity.actionControls.applyState(9);
    			}
    		}
    		else
    		{
    			this.activity.actionControls.applyState(-1);
    		}
    	}
    	catch (JSONException e) {}
    	catch (Exception e) {}
	}
}
