/*
 * Runs a baccarat table screen: it sends numbered game commands through BetRequest, handles server
 * pushes by packet flag in onAsyncMessage, and rebuilds the whole table from a snapshot in
 * applyRecord. Round results and card deals run as long scripted sequences on the thread that
 * delivers the push, posting UI runnables to uiHandler and pausing between steps with timed waits
 * on pauseLock whenever isActive is set. The five bet-zone rectangles in zoneRects are built
 * lazily and then reused for chip and win-icon placement. isPlaying, the scores, the seats and the
 * zone maps are shared between the push handlers and the posted runnables.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.BaccaratTableData;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.data.GameEntry;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.customviews.ViewCatBai;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.BetRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BaccaratActivity extends SongBacActivity {

	/**
	 * Screen rectangles for the five betting zones; they stay null until layoutZoneRects builds
	 * them.
	 */
	private Rect nhaConRect, nhaCaiRect, pNhaConRect, pNhaCaiRect, tieRect;

	@SuppressWarnings("deprecation")
	final void layoutZoneRects() {
		if (nhaConRect == null
				|| nhaCaiRect == null
				|| pNhaConRect == null
				|| pNhaCaiRect == null
				|| tieRect == null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// Centres the design-width layout on the screen using half of the leftover width. For
			// example, a 1280 px screen with a scaled default width of 960 px gives (1280 - 960)
			// >> 1 = 160.
			final int startX = (displayMetrics.widthPixels - DimensUtils
					.getScaledDimen(getApplicationContext(),
							R.dimen.default_width)) >> 1;

			int top1 = DimensUtils.scaleDp(getApplicationContext(), 158);
			int left1 = DimensUtils.scaleDp(getApplicationContext(), 112)
					+ startX;
			// Width is 128 - 64 = 64 dp and height is 194 - 158 = 36 dp, so this zone spans 64x36
			// dp starting 112 dp from startX.
			int rect1Right = DimensUtils.scaleDp(getApplicationContext(),
					128 - 64)
					+ left1;
			int rect1Bottom = DimensUtils.scaleDp(getApplicationContext(),
					194 - 158)
					+ top1;
			nhaConRect = new Rect(left1, top1, rect1Right, rect1Bottom);

			// NHA_CAI
			int top2 = DimensUtils.scaleDp(getApplicationContext(), 158);
			int left2 = DimensUtils.scaleDp(getApplicationContext(), 305)
					+ startX;
			// The banker zone has the same 64x36 dp size as the player zone but starts 305 dp from
			// startX.
			int rect2Right = DimensUtils.scaleDp(getApplicationContext(),
					369 - 305)
					+ left2;
			int rect2Bottom = DimensUtils.scaleDp(getApplicationContext(),
					194 - 158)
					+ top2;
			nhaCaiRect = new Rect(left2, top2, rect2Right, rect2Bottom);

			int top3 = DimensUtils.scaleDp(getApplicationContext(), 158);
			int left3 = DimensUtils.scaleDp(getApplicationContext(), 181)
					+ startX;
			// Both pair zones are 58 dp wide and share the 36 dp row height starting at 158 dp.
			int rect3Right = DimensUtils.scaleDp(getApplicationContext(),
					58)
					+ left3;
			int rect3Bottom = DimensUtils.scaleDp(getApplicationContext(),
					194 - 158)
					+ top3;
			pNhaConRect = new Rect(left3, top3, rect3Right, rect3Bottom);

			// PNHACAI
			int top4 = DimensUtils.scaleDp(getApplicationContext(), 158);
			int left4 = DimensUtils.scaleDp(getApplicationContext(), 243)
					+ startX;
			int rect4Right = DimensUtils.scaleDp(getApplicationContext(),
					58)
					+ left4;
			int rect4Bottom = DimensUtils.scaleDp(getApplicationContext(),
					194 - 158)
					+ top4;
			pNhaCaiRect = new Rect(left4, top4, rect4Right, rect4Bottom);

			// HOA
			int top5 = DimensUtils.scaleDp(getApplicationContext(), 107);
			int left5 = DimensUtils.scaleDp(getApplicationContext(), 196)
					+ startX;
			int rect5Right = DimensUtils.scaleDp(getApplicationContext(), 88)
					+ left5;
			int rect5Bottom = DimensUtils.scaleDp(getApplicationContext(), 16)
					+ top5;
			tieRect = new Rect(left5, top5, rect5Right, rect5Bottom);

			// These keys must match the zone names the server sends in x.bets, because applyRecord
			// looks up rectangles with x.bets[k].name.
			zoneRects.put("NHACON", nhaConRect);
			zoneRects.put("NHACAI", nhaCaiRect);
			zoneRects.put("PNHACON", pNhaConRect);
			zoneRects.put("PNHACAI", pNhaCaiRect);
			zoneRects.put("HOA", tieRect);
		}
	}
	
	/**
	 * Zone name to on-screen rectangle, filled only by layoutZoneRects.
	 */
	HashMap<String, Rect> zoneRects = new HashMap<String,Rect>();
	/**
	 * Zone name to integer payout rate, filled in applyRecord; a rate that casts to 0 is stored as
	 * 1.
	 */
	HashMap<String, Integer> zoneMultipliers = new HashMap<String, Integer>();

	final int playerCardSlots = 11, bankerCardSlots = 6;
	private final int maxCardsPerSide = 5;

	static void requestTableRefresh(BaccaratActivity activity) throws JSONException {
		// Sends command 4 carrying only the table id. The reply is handled by
		// BaccaratGameCallback.
		BetRequest.sendGameCommand(new BaccaratGameCallback(activity), activity.gameId, 4,
				new Object[] { activity.tableId });
	}

	static void sendCutCard(BaccaratActivity activity, int position) throws JSONException {
		// Sends command 13 with the chosen position before the table id. This argument order
		// differs from commands 1 and 4, which put the table id first.
		BetRequest.sendGameCommand(new CatBaiResponseListener(activity), activity.gameId, 13,
				Integer.valueOf(position), activity.tableId);
	}

	/**
	 * Posts two runnables in order; the Handler queue runs the result update before the message
	 * runnable.
	 */
	static void onBetResult(BaccaratActivity activity, ObjectPacket response) {
		activity.uiHandler.post(new BaccaratResultUpdateRunnable(activity, response));
		activity.uiHandler.post(new BaccaratMessageRunnable(activity, response));
	}

	// command 1: place a bet on a zone
	static void sendBet(BaccaratActivity activity, String zone, long amount) throws JSONException {
		BetRequest.sendGameCommand(new MessageResponseListener(activity), activity.gameId, 1,
				activity.tableId, zone, Long.valueOf(amount));
	}

	@SuppressWarnings("unchecked")
	private void showZoneChips(final String playerName, final long bet,
			final JSONArray details) throws JSONException
	{
		// Chips fly from the user's money view when the bettor is the current user, from the seat
		// when the bettor is seated, and otherwise from the out-of-seat players button.
		final View startView = (playerName.equals(app.getUserProfile().message) ? userMoneyView
				: seats.containsKey(playerName) ? (SongBacSeat) seats.get(playerName)
						: showOutPlayerButton);
		// Each detail entry is an array with the zone name at index 0 and the amount at index 2.
		// The -1 values fill the fields this call does not use.
		ChipBetData[] chips = new ChipBetData[details.length()];
		for(int i = 0 ; i < details.length();++i)
		{
			JSONArray data = details.getJSONArray(i);
			chips[i] = new ChipBetData(data.getString(0), -1f, data.getLong(2),-1L);
		}

		 uiHandler.post(new UpdateBetsRunnable(this, playerName, chips, startView,bet));
	}
	
	@SuppressWarnings("unchecked")
	private void runRoundResult(ArrayPacket packet) throws JSONException {
		final int end = packet.getInt(0);
		final int endScore = packet.getInt(6);
		final JSONArray chatMessages = packet.getJsonArray(7);
		final JSONArray results = packet.getJsonArray(1);
		JSONArray bankerResult = results.getJSONArray(0),
				playerResult = results.getJSONArray(1);
		ArrayList<Integer> bankerCards = new ArrayList<Integer>();
		// Scores and isPlaying are cleared here, before any card runnable is posted.
		playerScore = 0;
		bankerScore = 0;
		isPlaying = false;

		uiHandler.post(new BaccaratRoundStartTask(this));
				
		// deal the first two cards of each side
		for (int i = 0; i < 2; ++i) {
			uiHandler.post(new CardDealRunnable(this, playerResult, i));
			if (isActive) {
				synchronized (pauseLock) {
					try {
						pauseLock.wait(600);
					} catch (InterruptedException e) {
						Logger.logError("BaccaratActivity",
								"Error:" + e.getMessage(), e);
					}
				}
			}
			uiHandler.post(new BaccaratCardDealTask(this, bankerResult, i));
			if (isActive) {
				synchronized (pauseLock) {
					try {
						pauseLock.wait(600);
					} catch (InterruptedException e) {
						Logger.logError("BaccaratActivity",
								"Error:" + e.getMessage(), e);
					}
				}
			}
		}

		// ensure that first cards are sent

		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError("BaccaratActivity",
							"Error:" + e.getMessage(), e);
				}
			}
		}

		// ensure that time and banker score are animated
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError("BaccaratActivity",
							"Error:" + e.getMessage(), e);
				}
			}
		}

		// wait for 1.5 sec:
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1500);
				} catch (InterruptedException e) {
					Logger.logError("BaccaratActivity",
							"Error:" + e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new ChatMessageDispatchTask(this, chatMessages));

		// deal remaining player cards:
		if (playerResult.length() > 2) {
			for (int i = 2; i < playerResult.length(); ++i) {
				uiHandler.post(new DealPlayerCardTask(this, playerResult, i));

				if (isActive) {
					synchronized (pauseLock) {
						try {
							pauseLock.wait(600);
						} catch (InterruptedException e) {
							Logger.logError("BaccaratActivity",
									"Error:" + e.getMessage(), e);
						}
					}
				}
			}
		}

		// ensure one sec for finishing
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError("BaccaratActivity",
							"Error:" + e.getMessage(), e);
				}
			}
		}

		// ShowChatMessageTask goes out after the player draws and before the banker draws.
		// ChatMessageDispatchTask was posted before the player draws.
		uiHandler.post(new ShowChatMessageTask(this, chatMessages));

		// deal remaining banker cards:
		if (bankerResult.length() > 2) {
			for (int i = 2; i < bankerResult.length(); ++i) {
				uiHandler.post(new DealBankerCardTask(this, bankerResult, i));

				if (isActive) {
					synchronized (pauseLock) {
						try {
							pauseLock.wait(600);
						} catch (InterruptedException e) {
							Logger.logError("BaccaratActivity",
									"Error:" + e.getMessage(), e);
						}
					}
				}
			}
		}

		// wait for the cards to finish
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1500);
				} catch (InterruptedException e) {
					Logger.logError("BaccaratActivity",
							"Error:" + e.getMessage(), e);
				}
			}
		}


		// Points are shown only after the last banker card has had its pause.
		uiHandler.post(new UpdatePointsTask(this, endScore));


		// wait for animation
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError("BaccaratActivity",
							"Error:" + e.getMessage(), e);
				}
			}
		}

		// highlight winners:
		ArrayList<String> winners = new ArrayList<String>();
		// Index 2 holds plain names. Each one is highlighted through runOnUiThread rather than
		// uiHandler.
		JSONArray winnerz = packet.getJsonArray(2);
		for (int i = 0; i < winnerz.length(); ++i) {
			final String wName = winnerz.getString(i);
			winners.add(wName);
			runOnUiThread(new HighlightWinnerTask(this, wName));
		}


		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1500);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		Logger.logTagged("BaccaratActivity", "Bat dau tra chip");
		// - move chips to winners' place
		// - pay money to winners
		// - update new money

		winnerz = packet.getJsonArray(3);
		final ArrayList<String> inWinners = new ArrayList<String>();
		for (int i = 0; i < winnerz.length(); ++i) {
			inWinners.add(winnerz.getJSONArray(i).getString(0));
		}
		uiHandler.post(new MoveChipsTask(this, inWinners));

				// wait for completion
		if (isActive) {
			synchronized (pauseLock) {
				try {
					// 20 s is only an upper bound. The wait returns sooner if pauseLock is
					// notified.
					pauseLock.wait(20000);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new PayWinnersTask(this, winners));

		// The pause after paying is skipped when index 2 listed no winners.
		if (isActive && !winners.isEmpty()) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		
		uiHandler.post(new UpdateBalancesTask(this, inWinners, winnerz, winners));

		if (isActive) {
			synchronized (pauseLock) {
				try {
					// Like the chip-move wait, 20 s is only an upper bound; a notify on pauseLock
					// ends it sooner.
					pauseLock.wait(20000);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new StartDealingTask(this));

		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(2000);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		final JSONArray listSeat = packet.getJsonArray(4);
		Logger.logDebug("BaccaratActivity", listSeat.toString());
		JSONArray levelA = packet.getJsonArray(5);
		// Copies the index-5 ints so the seat update runnable gets a plain array.
		final int[] avail = new int[levelA.length()];
		


		for (int i = 0; i < avail.length; ++i) {
			avail[i] = levelA.getInt(i);
		}

		// Update seats
		Logger.logTagged("BaccaratActivity", "Hiển thị hiệu ứng  + tiền");
		Logger.logTagged("BaccaratActivity",
				"Hiển thị hiệu ứng  + player : " + listSeat.toString());
		
		uiHandler.post(new SeatListUpdater(this, listSeat));

		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}
		for (int i = 0; i < avail.length; ++i) {
			avail[i] = levelA.getInt(i);	
		}

		if (isActive) {
			// Unlike the other posts in this method, the valued seat update is posted only while
			// isActive.
			uiHandler.post(new SeatListUpdaterWithValues(this, listSeat, avail));
		}


		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1500);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new SeatHolderShowRunnable(this));
	}

	static void showOwnBetChips(BaccaratActivity activity, ObjectPacket response) throws JSONException {
		// The reply's "ok" array holds the total bet at index 1 and the zone details at index 2.
		// It is shown as the current user's bet, so the chips start from userMoneyView.
		JSONArray array = response.getJsonArray("ok");
		activity.showZoneChips(activity.app.getUserProfile().message, array.getLong(1),
				array.getJSONArray(2));
	}

	static void requestResetBet(BaccaratActivity activity) {
		// too little time left to reset the bets
		if (activity.timerView.getSecondsLeft() <= 5) {
			activity.showMessage(activity.getString(R.string.xocdia_time_reset_bet_out));
			((GameActionControlsBaccarat) activity.actionControls).setResetBetEnabled(false);
		} else {
			try {
				BetRequest.sendGameCommand(new BaccaratSocketCallback(activity), activity.gameId, 15,
						new Object[] { activity.tableId });
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	static void applyRemainCards(BaccaratActivity activity, int remain) {
		activity.updateRemainCards(remain);
	}

	static void sendPreBets(BaccaratActivity activity) {
		// Sends one command-1 bet for each entry in getOtherBets that has a non-zero minBet. A
		// JSON failure on one zone is printed and the loop moves on to the next zone.
		Logger.logDebug("BaccaratActivity", "do pre bet");
		for (Map.Entry<String, ChipBetData> entry : ((GameActionControlsBaccarat) activity.actionControls)
				.getOtherBets().entrySet()) {
			ChipBetData value = entry.getValue();
			Logger.logDebug("BaccaratActivity", value.name + " : " + value.minBet);
			if (value.minBet != 0L) {
				try {
					BetRequest.sendGameCommand(new ThreadedMessageListener(activity), activity.gameId, 1,
							activity.tableId, value.name, Long.valueOf(value.minBet));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void updateRemainCards(int remain) {
		remainCardText.setText(String.valueOf(remain));

		// Picks the card-box image from the remaining count: above 250 is full, 151 to 250 is 3/4,
		// 51 to 150 is 2/4, and 50 or less, including zero and negatives, is 1/4. For example, 200
		// shows the 3/4 box.
		if (remain > 250) {
			boxCard1View.setImageResource(R.drawable.src_cards_box);
		} else if (remain <= 250
				&& remain > 150) {
			boxCard1View.setImageResource(R.drawable.src_cards_box_3_4);
		} else if (remain <= 150
				&& remain > 50) {
			boxCard1View.setImageResource(R.drawable.src_cards_box_2_4);
		} else {
			boxCard1View.setImageResource(R.drawable.src_cards_box_1_4);
		}
	}

	static void sendRepeatBets(BaccaratActivity activity) {
		// Same loop as sendPreBets, but it uses getPlayerBets and replies go to
		// UiThreadMessageListener.
		for (Map.Entry<String, ChipBetData> entry : ((GameActionControlsBaccarat) activity.actionControls)
				.getPlayerBets().entrySet()) {
			ChipBetData value = entry.getValue();
			if (value.minBet != 0L) {
				try {
					BetRequest.sendGameCommand(new UiThreadMessageListener(activity), activity.gameId, 1,
							activity.tableId, value.name, Long.valueOf(value.minBet));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Handles the deal-start push: jCard holds [card array, remaining count]. It shows the card,
	 * then the dealer points, then one refresh step per point, then the cut-card message, pausing
	 * after each step while isActive.
	 */
	private void dealCards(final JSONArray jCard) throws JSONException {
		Card card = new Card(jCard.getJSONArray(0));
		int remain = jCard.getInt(1);
		// Card values above 10 count as 10. For example, a value of 13 gives 10 steps and a 7
		// gives 7; a value of 0 or less skips the step loop entirely.
		int bankerPoint = card.getIntValue() <= 10 ? card.getIntValue() : 10;

		uiHandler.post(new DealCardRunnable(this, card));

		// wait animation
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(2500);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new ShowDealerPointsRunnable(this, bankerPoint));
		// Each step waits up to 600 ms, so this loop alone can take up to 10 x 600 = 6000 ms.
		for (int i = 0; i < bankerPoint; i++) {
			uiHandler.post(new RefreshCardsRunnable(this, remain, bankerPoint,
					i));
			// wait animation
			if (isActive) {
				synchronized (pauseLock) {
					try {
						pauseLock.wait(600);
					} catch (InterruptedException e) {
						Logger.logError(getClass().getName(),
								"Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}

		}

		// wait animation
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(1000);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		uiHandler.post(new ShowCutCardMessageRunnable(this, remain));

		// wait animation
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(600);
				} catch (InterruptedException e) {
					Logger.logError(getClass().getName(),
							"Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

	}

	/**
	 * Sets the playing flag and always returns true.
	 */
	static boolean startPlaying(BaccaratActivity activity) {
		activity.isPlaying = true;
		return true;
	}

	@Override
	public final void onAsyncMessage(ArrayPacket packet) throws JSONException {
		Logger.logTagged("BaccaratActivity", "Push Baccarat :" + packet.data + " : " + packet.toString());
		
		// With no check timer yet, waits up to one second on pauseLock before reading it again.
		if( serverCheckTimer == null )
		{
			synchronized( pauseLock)
			{
				try
				{
					pauseLock.wait(1000);
				}
				catch(InterruptedException iE){iE.printStackTrace();}
			}
		}		
		// The check timer is stopped while a push is handled and restarted at the end. Flag 5
		// returns early, so it is not restarted after a round result.
		if( serverCheckTimer != null )
			serverCheckTimer.cancel();
		
		switch (packet.flag) {
		case 0: {
			Logger.logTagged("BaccaratActivity", "BRT0PushStartRound");
			String pKey = packet.getString(4);
			// A round-start push for a different table is ignored.
			if (!pKey.equals(tableId)) {
				break;
			}
			uiHandler
					.post(new BaccaratRoundStartRunnable(this, packet));

			SoundManager
					.getInstance(getApplicationContext()).playSound(13);
			// The bet alert runs one second after the round-start runnable is posted.
			uiHandler.postDelayed(
					new BaccaratBetAlertRunnable(this), 1000);
			String message = packet.getString(3);
			if (message != null && message.length() > 0) {
				showMessage(message);
			}

		}
			break;
		// user bet
		case 1: {
			Logger.logTagged("BaccaratActivity", "BRT1PushUserBet");
			uiHandler.post(new BaccaratUserBetTask(this, packet));

			String message = packet.getString(1);
			if (message != null && message.length() > 0) {
				showMessage(message);
			}
		}
			break;
		case 4:
			Logger.logTagged("BaccaratActivity", "BRT4PushUpdateSeats");
			Logger.logTagged("BaccaratActivity", "BRT4PushUpdateSeats : "
					+ packet.toString());
			uiHandler.post(new BaccaratSyncRunnable(this, packet));

			break;
		// round result:
		case 5:
			// Blocks this thread for the whole scripted round-result sequence.
			runRoundResult(packet);
			return;
		// cat bai (cut card)
		case 11: {
			Logger.logDebug("BaccaratActivity", packet.toString());
			String nick = packet.getString(0);
			int parts = packet.getInt(1);
			int start = packet.getInt(2);
			int cutCardTimer = packet.getInt(3);
			// The current user gets the cut banner with start position, timer and part count;
			// other players see a waiting view naming the cutter.
			if (nick.equals(app.getUserProfile().message)) {
				uiHandler.post(new ShowBannerRunnable(this, start, cutCardTimer,
						parts));
			} else {
				uiHandler.post(new WaitOtherCutOffRunnable(this, nick, parts));
			}
		}
			break;
		// deal cards:
		case 13: {

			final JSONArray jCard = packet.array;
			dealCards(jCard);
		}
			break;
		// bet record: [nick, total bet, zone bets]
		case 15: {

			// Bet record layout: [nick, total bet, zone details].
			final String betAdder = packet.getString(0);
			long moneyBet = packet.getLong(1);
			final JSONArray tmpArray = packet.getJsonArray(2);

			showZoneChips(betAdder, moneyBet, tmpArray);
		}
			break;

		default:
			break;
		}
		
		if( serverCheckTimer != null )
			serverCheckTimer.start();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void applyRecord(GameRecord gRecord) {
		final BaccaratTableData x = (BaccaratTableData) gRecord;

		Logger.logTagged("BaccaratActivity", "init table");
		clearSeats();

		timerView.start(gRecord.level);

		((GameActionControlsBaccarat) actionControls)
				.applyState(401);

		((GameChipControllerSongBac) chipController).inflateChipLayout();

		isPlaying = x.active;

		actionControls.setCurrentBet(x.bet);
		hideBetButton();

		seatCount2 = 9;

		for (int i = 0; i < gRecord.items.length; ++i) {
			if (gRecord.items[i] != null) {

				final GameEntry itemEntry = gRecord.items[i];
				// Only entries with a non-negative index get a seat. The seat at index 0 becomes
				// mainSeat and supplies mainPlayerName; otherwise the previous values are kept.
				if (itemEntry.index >= 0) {
					Logger.logTagged("BaccaratActivity", itemEntry.label);
					SongBacSeat sSeat = (SongBacSeat)addSeat(itemEntry.key, itemEntry.amount,
							itemEntry.index, itemEntry.label,
							itemEntry.metadata, itemEntry.enabled);
					mainSeat = (sSeat.getSeatIndex() == 0 ? sSeat : mainSeat);
					mainPlayerName = (sSeat.getSeatIndex() == 0 ? sSeat
							.getPlayerInfo().message : mainPlayerName);
				}

				// The current user's money is taken from its entry even when that entry has no
				// seat.
				if (itemEntry.key.equals(app.getUserProfile().message)) {
					app.getUserProfile().time = itemEntry.amount;
					userMoneyView.setText(NumberFormatUtils
							.formatAbbreviated(app.getUserProfile().time));
				}
			}
		}

		refreshSeats();

		if (x.ids2 != null) {

			actionControls.setBetLevels(x.ids2,
					x.bet);
			Logger.logDebug("BaccaratActivity", x.results.toString());
			applyQuickBets(x.results);
		}

		// level2 is used as the remaining card count.
		updateRemainCards(x.level2);

		if (x.bets != null) {
			// Ensures zoneRects is filled before any zone name is looked up in it.
			layoutZoneRects();
			for (int k = 0; k < x.bets.length; ++k) {
				int tSize = DimensUtils.scaleDp(getApplicationContext(), 80);
				resultAlertController.showWinIcon(
						zoneRects.get(x.bets[k].name), x.bets[k].name, tSize);
				((GameActionControlsBaccarat) actionControls)
						.updateBetSlot(x.bets[k].name, x.bets[k].rate,
								x.bets[k].minBet, x.bets[k].maxBet);
				// The rate is truncated to int and 0 becomes 1. For example, a rate of 8 stays 8
				// and a rate of 0 is stored as 1.
				zoneMultipliers.put(x.bets[k].name,(int) x.bets[k].rate == 0?1:(int)x.bets[k].rate);

				// splitBet returns (count, chip value) pairs: first drives the loop and second
				// picks the chip view and level. The maxBet amount is dealt as the current user's
				// chips.
				ArrayList<Pair<Long, Long>> chips = actionControls
						.splitBet(x.bets[k].maxBet);
				if (chips != null) {
					for (int j = 0; j < chips.size(); j++) {
						Pair<Long, Long> x1 = chips.get(j);
						for (int i1 = 0; i1 < x1.first; i1++) {
							((GameChipControllerSongBac) chipController)
									.dealChipFromView(
											actionControls.getBetViewFor(x1.second),
											zoneRects.get(x.bets[k].name),
											app.getUserProfile().message,
											x.bets[k].name,
											actionControls.getLevelForBet(x1.second),
											null, false);
						}
					}
				}

				// The rest of minBet is dealt as chips from unknown players. For example, minBet
				// 500 with maxBet 200 deals 200 as the user's and 300 from the out-of-seat button.
				chips = actionControls.splitBet(x.bets[k].minBet
						- x.bets[k].maxBet);

				if (chips != null) {
					for (int j = 0; j < chips.size(); j++) {
						Pair<Long, Long> x1 = chips.get(j);
						for (int i1 = 0; i1 < x1.first; i1++) {
							((GameChipControllerSongBac) chipController)
									.dealChipFromView(
											showOutPlayerButton,
											zoneRects.get(x.bets[k].name),
											"unknown_player",
											x.bets[k].name,
											actionControls.getLevelForBet(x1.second),
											null, false);
						}
					}
				}
			}
		}

		// Betting controls are switched on only while a round is playing and the current user is
		// not the main seat.
		if (isPlaying && !mainPlayerName.equals(app.getUserProfile().message)) {
			((GameActionControlsBaccarat) actionControls)
					.applyState(402);
			Logger.logTagged("BaccaratActivity", "changeInputButtonValue");
			actionControls.updateInputButtons(true, app.getUserProfile().time,
					actionControls.getPlayerBetSum(), actionControls.getOtherBetSum());
			// Reset is enabled only if the user already has chips down and the timer level is at
			// least 5.
			if (actionControls.getPlayerBetSum() > 0
					&& gRecord.level >= 5) {
				((GameActionControlsBaccarat) actionControls)
						.setResetBetEnabled(true);
			}
		}

		if (tableInfo != null) {

			// Label reads the game name, a colon, and the compact table bet.
			tableInfo
					.setText(GameNames.getGameName(gameId,
							getApplicationContext())
							+ ": "
							+ NumberFormatUtils.formatCompact(x.bet));
		}

		return;
	}
	
	protected final void showTimerMessage(String message, long seconds) {
		// An empty message leaves the alert view unchanged, but the timer is always restarted with
		// the new seconds.
		if (!message.equals("")) {
			alertMessageView.setText(message);
			alertMessageView.setVisibility(View.VISIBLE);
		}

		timerView.stop();
		timerView.start((int) seconds);
	}

	@Override
	protected final boolean isDealerSeat(SongBacSeat seat) {
		// A dealer seat must be at index 0 and carry the exact name "cai_baccrat".
		return seat.getSeatIndex() == 0
				&& seat.playerInfo.message.equals("cai_baccrat");
	}

	@Override
	public final void onList2(JSONArray bundle) throws JSONException {
		// Type 1 only updates cash from index 4. Type 0 reads name at 2 and nick at 5, with null
		// becoming an empty string. For the current user it also reads counter 6, message 7 and
		// cash 8. Other types are ignored.
		int type = bundle.getInt(0);
		if (type == 1) {
			app.setUserCash(bundle.getLong(4));
		} else if (type == 0) {
			String name = bundle.getString(2);
			String nick = (bundle.isNull(5) ? "" : bundle.getString(5));

			if (name.equals(app.getUserProfile().message)) {
				int mainCounter = bundle.getInt(6);
				String mainMessage = bundle.getString(7);
				app.setUserCash(bundle.getLong(8));

				showTimerMessage(mainMessage, mainCounter);
			}

			// Posted for every type-0 entry, including ones for other players.
			uiHandler.post(new BaccaratPlayerUpdateRunnable(this, name, nick));
		}
	}

	@Override
	protected final String getResultName(JSONArray x) throws JSONException
	{
		// Maps the zone code at index 2 to its display string. Any code other than HOA, NHACON,
		// PNHACON or PNHACAI gets the banker name.
		String result = x.getString(2),toRet;
		if( result.equals("HOA"))
		{
			toRet = getResources().getString(R.string.baccarat_slotname_hoa);
		}
		else if( result.equals("NHACON"))
		{
			toRet = getResources().getString(R.string.baccarat_slotname_nhacon);
		}
		else if( result.equals("PNHACON"))
		{
			toRet = getResources().getString(R.string.baccarat_slotname_condoi);
		}
		else if( result.equals("PNHACAI"))
		{
			toRet = getResources().getString(R.string.baccarat_slotname_caidoi);
		}
		else
		{
			result.equals("NHACAI");
			toRet = getResources().getString(R.string.baccarat_slotname_nhacai);
		}
		
		return toRet;
	}

	TextView userMoneyView, remainCardText;
	int playerScore, bankerScore;
	ImageButton showOutPlayerButton;
	ViewCatBai catBaiView;
	ImageView trashResultCardsView, boxCard1View,
			boxCard2View;

	
	@Override
	protected final void bindViews() {
		// super.bindViews runs first so inherited views such as screenshotButton are bound before
		// being adjusted here.
		super.bindViews();
		cardController = (GameCardControllerBaccarat) findViewById(R.id.gamesendcard);
		cardController.attachToWindow(getWindowManager());

		RelativeLayout betHolder = (RelativeLayout) findViewById(R.id.bet_holder_view);

		DimensUtils.scaleView(betHolder);
		userMoneyView = (TextView) findViewById(R.id.user_money);
		showOutPlayerButton = (ImageButton) findViewById(R.id.show_out_player);
		trashResultCardsView = (ImageView) findViewById(R.id.trash_result_cards);
		
		boxCard1View = (ImageView) findViewById(R.id.box_card_1);
		hideBetButton();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) screenshotButton
				.getLayoutParams();
		// Lifts the screenshot button 70 scaled dp from the bottom.
		lp.bottomMargin = DimensUtils.scaleDp(getApplicationContext(), 70);

		boxCard2View = (ImageView) findViewById(R.id.box_card_2);
		remainCardText = (TextView) findViewById(R.id.value_remain_card);

		catBaiView = (ViewCatBai) findViewById(R.id.view_cat_bai);
		DimensUtils.scaleView(catBaiView);
		catBaiView.acceptCutButton
				.setOnClickListener(new CutCardClickListener(this));

		// History cell width and height each add dimen1 to the base cell size. They are passed to
		// updateActions along with the margins and image size.
		int cellBaseWidth = DimensUtils.getScaledDimen(getApplicationContext(),
				R.dimen.longho_history_cell_width)
				+ DimensUtils.getScaledDimen(getApplicationContext(),
						R.dimen.dimen1), cellBaseHeight = DimensUtils
				.getScaledDimen(getApplicationContext(),
						R.dimen.longho_history_cell_height)
				+ DimensUtils.getScaledDimen(getApplicationContext(),
						R.dimen.dimen1);
		int marginRight = DimensUtils.getScaledDimen(getApplicationContext(),
				R.dimen.longho_history_cell_marginleft), marginBottom = DimensUtils
				.getScaledDimen(getApplicationContext(),
						R.dimen.longho_history_cell_margintop), imgSize = DimensUtils
				.getScaledDimen(getApplicationContext(),
						R.dimen.longho_history_cell_img_size);

		updateActions(cellBaseWidth, cellBaseHeight, marginRight, marginBottom,
				imgSize);
	}

	@Override
	protected final void bindListeners() {
		// The inherited listeners are bound first, before this screen's action and out-player
		// listeners.
		super.bindListeners();
		((GameActionControlsBaccarat)actionControls).setListener(new ActionClickListener(this));

		showOutPlayerButton
				.setOnClickListener(new BaccaratClickListener(this));

	}

	@Override
	protected final int getLayoutId() {
		return R.layout.game_baccarat;
	}

	@Override
	protected final void prepareGame()
	{
		// Hiding the betting controls is posted to the UI queue rather than done immediately.
		uiHandler.post(new HideBettingControlsTask(this));
	}
}
