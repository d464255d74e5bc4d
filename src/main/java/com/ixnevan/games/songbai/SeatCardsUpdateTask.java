/*
 * Runnable that replaces the local player's cards with the array parsed from the server, then
 * enables the discard button. Any exception ends the task with the button unchanged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;

import java.util.ArrayList;

import org.json.JSONArray;

final class SeatCardsUpdateTask implements Runnable
{
	final PhomActivity activity;
	final JSONArray array;
	
	SeatCardsUpdateTask(final PhomActivity activity, final JSONArray array) {
		this.activity = activity;
		this.array = array;
	}
	
	@Override
	public final void run() {
		try {
			final Card[] fromJsonArray = Card.fromJsonArray(this.array);
			final PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
			if (playerSeat != null) {
				// The old list is taken before clearing. After the new cards are added, each
				// previously held card is removed from the seat's card array.
				final ArrayList<Card> cardList = playerSeat.getCardList();
				playerSeat.clearRow(-1);
				playerSeat.addCards(fromJsonArray, -1);
				for (int i = 0; i < cardList.size(); ++i) {
					playerSeat.removeCardFromArray(cardList.get(i));
				}
				this.activity.actionControls.discardButton.setEnabled(true);
			}
		}
		catch (Exception ex) {}
	}
}
