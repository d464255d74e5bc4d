/*
 * Runs once a seat's card has been sent to the center. It reloads the center cards from the parent
 * task's array, and when the task's player ID is the user's own, it clears that seat's card array
 * and removes the played card. It then wakes a thread waiting on the activity's pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class PhomSeatPlayCallback implements ActionCallback
{
	/**
	 * Parent task
	 */
	final PhomSeatPlayTask task;
    /**
     * Create a parameterized instance of class
     * @param task Parent task
     */
    PhomSeatPlayCallback(PhomSeatPlayTask task)
    {
    	this.task = task;
    }
    
    @Override
	public final void onComplete()
	{
		try
		{
			//Reload center cards
			this.task.activity.cardController.reloadCards(this.task.cards);
			
			// Only the user's own seat has its hand changed here; for other players only the
			// center cards are reloaded.
			if(this.task.text.equals(this.task.activity.app.getUserProfile().message))
			{
				try
				{
					((PlayerSeat) this.task.seat).clearCardArray();
					
					this.task.seat.removeCardAt(this.task.card, -1);
				}
				catch (GameException ignore) {}
			}
		}
		catch (GameException e)
		{
			e.printStackTrace();
		}

		//Unpause action		
		synchronized (this.task.activity.pauseLock)
		{
			// This is reached whether or not the reload raised a GameException, so the waiting
			// game flow still resumes.
			this.task.activity.pauseLock.notify();
		}
	}
}
