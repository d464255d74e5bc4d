/*
 * Runs after a play animation. It reloads the card controller with the play task's cards. Only
 * when the player is the local user does it also clear the PlayerSeat's card array and remove the
 * played card.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class RemiPlayFinishTask implements Runnable
{
	final RemiPlayCallback callback;
	
	RemiPlayFinishTask(RemiPlayCallback callback)
	{
		this.callback = callback;
	}
	
	public final void run()
	{
		try
		{
			callback.task.activity.cardController.reloadCards(callback.task.cards);
			// Returns early for other players, so their seats are left alone after the reload.
			if (!callback.task.userId.equals(callback.task.activity.app.getUserProfile().message)) return;
			try
			{
				((PlayerSeat)callback.task.seat).clearCardArray();
				callback.task.seat.removeCardAt(callback.task.card, -1);
			}
			catch (GameException e) { }
		}
		catch (GameException e)
		{
			e.printStackTrace();
		}
	}
}
