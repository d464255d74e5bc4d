/*
 * Handles a bet pushed by the server at a Baccarat table. It reads the bet fields from the
 * packet's first JSON array and updates the zone's bet slot total. It then animates chips into the
 * zone, starting from the out-player button when the bettor has no seat here and from the bettor's
 * seat otherwise. The chip total is split into count and value pairs, and one chip is dealt, with
 * a sound, for each unit of count.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;
import android.util.Pair;

import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;

final class BaccaratUserBetTask implements Runnable {
	final BaccaratActivity activity;
	final ArrayPacket reader;

	BaccaratUserBetTask(BaccaratActivity activity, ArrayPacket reader) {
		this.activity = activity;
		this.reader = reader;
	}

	@Override
	public final void run() {
		try {
			Logger.logTagged("BaccaratActivity", "BRT1PushUserBet");
			// The array is read by position: 0 player name, 1 zone type, 2 chip total, 3 slot
			// total, 4 player cash.
			JSONArray data = this.reader.getJsonArray(0);
			String playerName = data.getString(0);
			String zoneType = data.getString(1);
			long chipTotal = data.getLong(2);
			long slotTotal = data.getLong(3);
			long playerCash = data.getLong(4);

			// A NotificationUpdater is posted only when the current user is the main player and
			// the packet's third element equals 1.
			if ((this.activity.app.getUserProfile().message.equals(this.activity.mainPlayerName))
					&& (this.reader.getInt(2) == 1)) {
				this.activity.uiHandler.post(new NotificationUpdater(this));
			}
			// Zone rectangles are laid out here, before zoneRects is read for each chip's target.
			this.activity.layoutZoneRects();
			SongBacSeat seat = (SongBacSeat) this.activity.seats
					.get(playerName);
			ArrayList<Pair<Long, Long>> chipList;
			// A bettor with no seat at this table gets chips sent from showOutPlayerButton, and no
			// cash is updated; the slot total is updated the same way in both branches.
			if (seat == null) {
				((GameActionControlsBaccarat) this.activity.actionControls)
						.updateBetSlot(zoneType, -1.0F, slotTotal, -1L);
				// splitBet returns pairs of (count, value); if a total splits into 2 chips of one
				// value and 1 of another, the inner loop deals 3 chips, each at the level for its
				// own value.
				chipList = this.activity.actionControls.splitBet(chipTotal);
				for (int i = 0; i < chipList.size(); i++) {
					Pair chipEntry = (Pair) chipList.get(i);
					for (int x = 0; x < ((Long) chipEntry.first).longValue(); x++) {
						((GameChipControllerSongBac) this.activity.chipController)
								.dealChipFromView(
										this.activity.showOutPlayerButton,
										(Rect) this.activity.zoneRects
												.get(zoneType),
										playerName,
										zoneType,
										this.activity.actionControls
												.getLevelForBet(((Long) chipEntry.second)
														.longValue()), null,
										this.activity.isActive);

						SoundManager.getInstance(
								this.activity.getApplicationContext())
								.playSound(9);
					}
				}
			} else {
				((GameActionControlsBaccarat) this.activity.actionControls)
						.updateBetSlot(zoneType, -1.0F, slotTotal, -1L);
				chipList = this.activity.actionControls.splitBet(chipTotal);
				for (int i = 0; i < chipList.size(); i++) {
					Pair chipEntry = (Pair) chipList.get(i);
					for (int x = 0; x < ((Long) chipEntry.first).longValue(); x++) {
						Logger.logTagged("BaccaratActivity", "Send chip");
						((GameChipControllerSongBac) this.activity.chipController)
								.dealChipFromView(
										seat,
										(Rect) this.activity.zoneRects
												.get(zoneType),
										playerName,
										zoneType,
										this.activity.actionControls
												.getLevelForBet(((Long) chipEntry.second)
														.longValue()), null,
										this.activity.isActive);

						SoundManager.getInstance(
								this.activity.getApplicationContext())
								.playSound(9);
					}
				}
				// Only a seated bettor's cash display receives playerCash.
				seat.setCash(playerCash);
			}
		} catch (Exception e) {
			// Any failure, such as a missing array element, is logged, and the chips not yet dealt
			// are dropped.
			Logger.logError("BaccaratActivity", e.getMessage(), e);
		}
	}
}
