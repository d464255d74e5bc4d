package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * The first value of the "ok" array sets seat interactivity and the action controls.
 */
final class RemiResultTask implements Runnable
{
	/**
	 * Parent activity
	 */
	final RemiActivity activity;
	
	/**
	 * Packet with encoded message
	 */
	final ObjectPacket packet;
	
	/**
	 * Create parameterized instance of class
	 * @param activity Parent activity
	 * @param packet Packet with encoded message
	 */
	RemiResultTask(final RemiActivity activity, final ObjectPacket packet)
	{
		this.activity = activity;
		this.packet = packet;
	}
	
	@Override
	public final void run()
	{
		try
		{
			//Get enable flag
			final int enabled = this.packet.getJsonArray("ok").getInt(0);
			
			//Set seat interactivity
			final PlayerSeat playerSeat = 
				(PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
			
			if (playerSeat != null)
			{
				// Interactive only outside play and when the flag is exactly 1.
				playerSeat.setActive(!this.activity.isPlaying && enabled == 1);
			}
            
			if (this.activity.pendingAction != null)
			{
				// Skipped without a pendingAction. Any exception in run, JSON included, is printed
				// and dropped.
				this.activity.updateActionControls(
					enabled, 0, this.activity.pendingAction.enabled);
			}
            
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
