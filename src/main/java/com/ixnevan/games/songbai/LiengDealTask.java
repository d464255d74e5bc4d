/*
 * Applies a deal packet on the UI side. For each player entry it collects the name, parses the
 * cards, records non-empty cards in dealtCards and activates the seat, then starts the deal
 * animation for all names. Data for the player named at request index 3 is stored on the activity
 * for LiengDealFinishTask, while each other seated player's info is shown at once. The normal path
 * wakes the pauseLock waiter through LiengDealCallback and LiengDealFinishTask; a JSON or game
 * error wakes it here instead.
 */
package com.ixnevan.games.songbai;

final class LiengDealTask implements java.lang.Runnable
{
	final com.ixnevan.games.songbai.LiengActivity activity;
	final org.json.JSONArray array;
	final com.ixnevan.net.callback.ArrayPacket request;

	LiengDealTask(com.ixnevan.games.songbai.LiengActivity activity, org.json.JSONArray array, com.ixnevan.net.callback.ArrayPacket request)
	{
        this.activity = activity;
        this.array = array;
        this.request = request;
	}

	@Override
	public final void run()
	{
		try
		{
			this.activity.alertView.setVisibility(android.view.View.GONE);
			try
			{
                // Sound 13 is best effort: any exception from the sound manager is ignored and the
                // deal continues.
                com.ixnevan.utils.sound.SoundManager.getInstance(this.activity.getApplicationContext()).playSound(13);
			}
			catch (Exception localException1) {
			}
			int i = array.length();

			java.util.ArrayList<String> list = new java.util.ArrayList<>();
			// Keeps the last non-empty string found at index 4 of any entry, e.g. entries with "",
			// "A", "" leave "A"; it stays empty if no entry has one.
			String strSide = "";
			
			for (int i1 = 0; i1 < i; i1++) {
				org.json.JSONArray playerCards = array.getJSONArray(i1);
				// The same id from request index 3 is set on every pass; with an empty array it is
				// never set and dealCards receives an empty list.
				activity.setNextPlayerId(request.getString(3));

				// Each entry is read as: 0 name, 1 card arrays, 2 start time, 3 end time, 4 the
				// value for startTurn, 5 pot, 6 status text.
				String playerName = playerCards.getString(0);
				list.add(playerName);
				if (playerCards.getString(4).length() > 0) {
				    strSide = playerCards.getString(4);
				}
				com.ixnevan.object.Card[] cards = new com.ixnevan.object.Card[playerCards.getJSONArray(1).length()];
                com.ixnevan.games.songbai.lieng.customviews.LiengSeat seat = (com.ixnevan.games.songbai.lieng.customviews.LiengSeat)activity.seats.get(playerName);
				for (int card_index = 0; card_index < cards.length; card_index++) {
					try {
					    // A card that fails to parse is logged and its slot stays null; continue
					    // skips the isEmpty check, so only parsed, non-empty cards reach
					    // dealtCards.
					    cards[card_index] = new com.ixnevan.object.Card(playerCards.getJSONArray(1).getJSONArray(card_index));
					} catch (org.json.JSONException e) {
							e.printStackTrace();
								continue;
							}
						if (cards[card_index].isEmpty() == false) {
							this.activity.dealtCards.add(cards[card_index]);
						}
				}

				// Entries whose name has no seat get no activation and no info display here.
				if (seat != null) {
				    seat.setActive(true);
					// Only the player named at request index 3 has their info deferred through the
					// activity fields; if several entries match, the last one wins.
					if (request.getString(3).equals(playerName)) {
					    activity.pot = playerCards.getInt(5);
					    activity.statusText = playerCards.getString(6);
					    activity.startTime = playerCards.getLong(2);
					    activity.endTime = playerCards.getLong(3);
					} else {
					    activity.showPlayerInfo(playerName, playerCards.getInt(5), playerCards.getString(6), playerCards.getLong(2), playerCards.getLong(3), false);
					}
				}
			}
			// Every name is passed to dealCards, including players without a seat. Any JSON error
			// before this point skips the deal entirely, and the packet thread is woken at once.
			activity.dealCards(list, request.getString(1), new LiengDealCallback(this, strSide));
            // Not reached when dealCards throws GameException; the catch below handles that case.
            activity.onDealStarted();
		}
		catch (org.json.JSONException | com.ixnevan.utils.GameException localException)
		{ com.ixnevan.utils.Logger.logError(getClass().getName(), "Error:" + localException.getMessage(), localException);
			synchronized (activity.pauseLock) {
				activity.pauseLock.notify();
			}
		}
	}
}
