/*
 * Runs one Domino99 table screen on top of BaiToActivity. Server packets arrive through
 * onAsyncMessage, handleGameMessage and serverPushFinishRound, which turn their JSON into Runnable
 * tasks posted to uiHandler. While the screen is active, the handlers pace those tasks with timed
 * waits on pauseLock or roundResultLock. applyRecord rebuilds every seat from a GameRecord, and
 * createSeat places each seat on screen relative to the user's own seat. The user's bets go out
 * through doCheck, and calcScores and findValidOrder pick an order for four cards in which the
 * first pair scores at least as much as the second.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.GameEntry;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.data.PlayerBrief;
import com.ixnevan.games.data.TableSeat;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.songbai.cangkulan.customviews.GameResultAlertControllerCangKuLan;
import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CardListRequest;
import com.ixnevan.net.request.PokerBetRequest;
import com.ixnevan.object.Card;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.TextViewUtils;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every seat this class creates is a Domino99Seat, and the user's own seat is a PlayerSeat, so the
 * casts below rely on createSeat being the only source of seats.
 */
public class Domino99Activity extends BaiToActivity {
	/** Screen slot of the user's own seat. */
	int ownSeatIndex = 0;
	
	/**
	 * The turn countdown: applyRecord stops it, then starts it with the turn index from the
	 * record.
	 */
	protected SongbacProgressView timerView;
	/**
	 * Set true when a turn starts (packet flag 9, or a record with a turn) and false when a round
	 * starts (flag 0).
	 */
	boolean timerActive = false;
	/**
	 * Turn index taken from element 1 of a flag 9 packet.
	 */
	int currentTurn = -1 ;
	View userPanel ;
	Button mixButton;
	TextView leftScore, rightScore;
	private TextView highCombinationText;
	
	/**
	 * Each row is a permutation of the indices 0 to 2.
	 */
	int[][] orders3 = {
			{1,2,0},
			{2,0,1},
			{0,1,2},
	};
	
	/**
	 * Each row is a permutation of the indices 0 to 3. calcScores treats the first two picked
	 * cards as one pair and the last two as the other. Row 4 keeps the dealt order and row 5 swaps
	 * the two pairs.
	 */
	int[][] orders4 = {
			{0,2,1,3},
			{0,3,1,2},
			{1,2,0,3},
			{1,3,0,2},
			{0,1,2,3},
			{2,3,0,1},
	};
	/**
	 * Row of orders4 that last produced a valid order, so the next search starts from that row.
	 */
	int orderIndex = 0;
	
	/**
	 * Cleared at each round start (flag 0) and refilled with that round's non-empty dealt cards.
	 */
	ArrayList<Card> cardsInRound = new ArrayList<Card>();
	
	GameResultAlertControllerCangKuLan resultAlert;
	
	/**
	 * Monitor that handleRoundResult waits on for up to three seconds; a notify on it ends the
	 * wait early.
	 */
	Object roundResultLock = new Object();

	// tries the card orders in turn, starting at orderIndex, until the first pair scores at least as much as the second
	static ArrayList<Card> findValidOrder(Domino99Activity activity, int orderIndex, ArrayList<Card> cards) {
		while (true) {
			// orders4 has six rows (0 to 5), so the search wraps back to row 0. Example: the
			// cards' value-plus-type sums are 3, 4, 5, 9 and the search starts at row 4. Row 4
			// gives (3+4)%10=7 against (5+9)%10=4, so it is accepted and orderIndex becomes 4.
			if (orderIndex > 5) {
				orderIndex = 0;
			}
			final ArrayList<Card> ordered = new ArrayList<Card>();
			applyOrder(activity.orders4[orderIndex], cards, ordered);
			final int[] scores = calcScores(ordered);
			if (scores[0] >= scores[1]) {
				// Saving the row on the activity makes the next call start here instead of at row
				// 0.
				activity.orderIndex = orderIndex;
				return ordered;
			}
			orderIndex++;
		}
	}
	
	/**
	 * Appends cards to ordered in the sequence the order's indices give. Every index must be below
	 * cards.size(), or get throws IndexOutOfBoundsException.
	 */
	static void applyOrder(int[] order, ArrayList<Card> cards, ArrayList<Card> ordered) {
		Logger.logTagged("Domino99Activity", "shufix:" + order.length);
		for (int index : order) {
			ordered.add(cards.get(index));
		}
	}
	
	/**
	 * Sends the card list to the server, and the reply goes to a JsonResultHandler that keeps the
	 * activity and the fromUser flag.
	 */
	static void requestArrange(Domino99Activity activity, ArrayList cards, boolean fromUser) {
		CardListRequest.sendCardList(new JsonResultHandler(activity, fromUser), cards);
	}
	
	/**
	 * Parses the array into Card objects on the calling thread, then posts a SeatPlayTask so the
	 * seat is updated on uiHandler's thread.
	 */
	static void postArrangedCards(Domino99Activity activity, JSONArray array, int rank, String rankName, boolean fromUser) throws JSONException {
		final Card[] cards = Card.fromJsonArray(array);
		activity.uiHandler.post(new SeatPlayTask(activity, fromUser, cards, rank, rankName));
	}

	/**
	 * Returns true only when it has acted, or has reset the buttons for a code it does not handle.
	 * Code 105 (set by onTurnStarted when the user has no cash) and a missing own seat both return
	 * false. When the bet is too small, the buttons are reset and false is returned so the caller
	 * shows the controls.
	 */
	@Override
	public final boolean autoActOnTurn() {
		boolean success = false;
		final int state = actionControls.getActionCode();
		if (state != 105) {
			final SeatGeneral seat = seats.get(app.getUserProfile().message);
			if (seat == null) return success;
			switch(state) {
			case 100:
				Logger.logTagged("Domino99Activity", "biggestRaiseCash : " + String.valueOf(biggestRaiseCash));
				Logger.logTagged("Domino99Activity", "bet on table : " + String.valueOf(chipController.getChipAmount(seat.getPlayerInfo().message)));
				// When currentBet already covers biggestRaiseCash, this class's doCheck sends a
				// type 2 bet.
				if (currentBet >= biggestRaiseCash) {
					doCheck();
				} else {
					actionControls.resetButtonsExcept(null);
					return success;
				}
				break;
			case 101:
				doFold();
				break;
			case 102:
				if (currentBet >= biggestRaiseCash) {
					// Codes 102 and 201 call the base class's doCheck, not the override below that
					// sends PokerBetRequest.
					super.doCheck();
				} else {
					actionControls.resetButtonsExcept(null);
					return success;
				}
				break;
			case 200:
				// This test uses the chips the user already has on the table, not currentBet.
				if (biggestRaiseCash <= chipController.getChipAmount(seat.getPlayerInfo().message)) {
					doCheck();
				} else {
					actionControls.resetButtonsExcept(null);
					return success;
				}
				break;
			case 201:
				super.doCheck();
				break;
			default:
				break;
			}
			actionControls.resetButtonsExcept(null);
			success = true;
		}
		return success;
	}
	
	@Override
	protected final void doCall() {
		super.doCheck();
	}
	
	@Override
	protected final void doCheck() {
		final SeatGeneral seat = seats.get(app.getUserProfile().message);
		Logger.logDebug("Domino99Activity", "do check called: " + seat);
		if (seat == null) return;
		long paycash = 0;
		try {
			if (biggestRaiseCash > 0) {
				// If getChipAmount throws GameException, the amount is treated as 0, so the table
				// bet is sent.
				paycash = (biggestRaiseCash - chipController.getChipAmount(seat.getPlayerInfo().message));
			}
		} catch (GameException e) {
			e.printStackTrace();
			paycash = 0;
		}
		if (paycash > seat.getCashValue()) paycash = seat.getCashValue();
		// A zero amount, including one capped to zero because the seat has no cash, is replaced by
		// tableData.bet.
		if (paycash == 0) {
			paycash = tableData.bet;
		}
		try {
			PokerBetRequest.sendTypedValue(loginCallback, gameId, 2, paycash);
		} catch (JSONException e) {
			Logger.logError(getClass().getName(), "Erorr@doCall:" + e.getMessage(), e);
		}
	}
	
	@Override
	protected final void doFold() {
		super.doFold();
		mixButton.setEnabled(false);
		final PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
		if (seat != null && seat.active) {
			seat.resetDragState();
			seat.setDragEnabled(false);
			seat.setCardsEnabled(true);
		}
	}
	
	@Override
	protected final void startDealing() {
		// hasBets is read before the base method runs, so the start sound depends on the state
		// before dealing.
		boolean gameStart = chipController.hasBets();
		super.startDealing();
		if (!seats.containsKey(app.getUserProfile().message)) {
			// A user with no seat gets action state -1.
			actionControls.applyState(-1);
		}
		if (gameStart) {
			SoundManager.getInstance(getApplicationContext()).playSound(21);
		}
	}
	
	@Override
	protected final void resetTable() {
		super.resetTable();
		final Enumeration<SeatGeneral> gui = seats.elements();
		while(gui.hasMoreElements()) {
			final Domino99Seat seat = (Domino99Seat) gui.nextElement();
			Logger.logDebug("Domino99Activity", "prepareNextRound: " + seat.getPlayerInfo().message + ", " + (seat instanceof PlayerSeat));
			if (!(seat instanceof PlayerSeat)) seat.showStatus(-1, "");
			else {
				((PlayerSeat)seat).resetDragState();
				((PlayerSeat)seat).setDragEnabled(true);
				((PlayerSeat)seat).setCardsEnabled(true);
			}
		}
		chipController.clearChips();
		mixButton.setEnabled(false);
		mixButton.setVisibility(View.VISIBLE);
		leftScore.setText("");
		leftScore.setVisibility(View.VISIBLE);
		rightScore.setText("");
		rightScore.setVisibility(View.VISIBLE);
		highCombinationText.setText("");
		highCombinationText.setVisibility(View.GONE);		
	}
	
	@Override
	public final void onAsyncMessage(ArrayPacket packet) throws JSONException {
		super.onAsyncMessage(packet);
		switch(packet.flag) {
		// Flag 0 starts a round: element 1 is the turn player id, 2 is the player list and 3 is
		// the next player id. Each list entry holds [id, cards, cash, bet].
		case 0:
			cardsInRound.clear();
			timerActive = false;
			uiHandler.post(new SeatCheckTask(this));
			uiHandler.post(new ResetTask(this));
			Logger.logTagged("Domino99Activity", "DOM0StartRound: " + packet.toString());
			turnPlayerId = packet.getString(1);
			biggestRaiseCash = 0;
			isWatching = false;
			isRoundClosed = false;
			setNextPlayerId(packet.getString(3));
			final JSONArray plist = packet.getJsonArray(2);
			handleJsonUpdate(plist);
			for(int i= 0; i < plist.length(); i++) {
				final JSONArray brief = plist.getJSONArray(i);
				final String key = brief.getString(0);
				final Domino99Seat seat = (Domino99Seat) seats.get(key);
				Logger.logDebug("Domino99Activity", "player in round: " + key + ", , " + seat + ", " + Thread.currentThread().getId() + ", " + Thread.currentThread().getName());
				final long cash = brief.getLong(2);
				final long lbet  = brief.getLong(3);
				uiHandler.post(new SeatActivateTask(this, seat, lbet, cash));
			}
			// While active, the handler pauses up to 1 s, then up to 1.5 s and finally up to 2 s,
			// so one round start can block for up to 4.5 s.
			if (isActive) {
		        synchronized(pauseLock) {
		            try{pauseLock.wait(1 * 1000);}catch(InterruptedException eexp){}
		        }
			}
			uiHandler.post(new TableExitTask(this));
			if (isActive) {
		        synchronized(pauseLock) {
		            try{pauseLock.wait(1500);}catch(InterruptedException eexp){}
		        }
			}
			final ArrayList<String> waits = new ArrayList<String>();
			for(int i= 0; i < plist.length(); i++) {
				final JSONArray p = plist.getJSONArray(i);
				waits.add(p.getString(0));
				final JSONArray cards = p.getJSONArray(1);
				final Card[] cs = new Card[cards.length()];
				for(int j=0;j < cards.length(); j++) {
					// A card that fails to parse is logged and left null in cs, and continue skips
					// the empty check for it.
					try {
						cs[j] = new Card(cards.getJSONArray(j));
					} catch (Exception e) {
						Logger.logError("Domino99Activity", "DOM0: " + e.getMessage(), e);
						continue;
					}
					// Empty cards are kept out of both dealtCards and cardsInRound.
					if (!cs[j].isEmpty()) {
						dealtCards.add(cs[j]);
						cardsInRound.add(cs[j]);
					}
				}
			}
			// waits holds every player id in packet order, even players whose cards were all
			// empty.
			uiHandler.post(new DealCardsTask(this, waits));
			if (isActive) {
		        synchronized(pauseLock) {
		            try{pauseLock.wait(2 * 1000);}catch(InterruptedException eexp){}
		        }
			}
			break;
		case 9:
			// Flag 9 starts a turn: element 0 is the total turn time and element 1 is the turn
			// index.
			timerActive = true;
			final int totalTurnTime               = packet.getInt(0);
			currentTurn = packet.getInt(1);
			uiHandler.post(new RoundStartTask(this, packet, totalTurnTime));
			break;
		case 4:
			handleRoundResult(packet);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Each entry in element 2 holds [player id, card, total, label]. It is posted with its
	 * position and the whole list, and NextPlayerTask follows after a wait that lasts up to 3 s,
	 * or less if roundResultLock is notified.
	 */
	private void handleRoundResult(ArrayPacket packet) throws JSONException {		
		biggestRaiseCash = 0;
		isRoundClosed = false;
		uiHandler.post(new ResetTableTask(this, packet));
		final JSONArray plist = packet.getJsonArray(2);
		for(int i= 0; i < plist.length(); i++) {
			final JSONArray p = plist.getJSONArray(i);
			final String playerId = p.getString(0);
			final Card card = new Card(p.getJSONArray(1));
			final int totals = p.getInt(2);
			final String label = p.getString(3);
			uiHandler.post(new PlayerPlayTask(this, playerId, card, totals, label, i, plist));
		}
		if (isActive) {
	        synchronized(roundResultLock) {
	            try{roundResultLock.wait(3 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Error:" + eexp.getMessage(), eexp);}
	        }
		}
		uiHandler.post(new NextPlayerTask(this, packet));
		
	}
	
	@Override
	protected final void handleGameMessage(ObjectPacket packet) throws JSONException {
		final GameRecord tmp = GameTableDataFactory.createTableData(packet.getJsonArray("ok"), true, gameId);
		if (tmp.tableData != null) {
			tmp.extraJson = tableData.extraJson;
			tmp.items = tableData.items;
			tableData = tmp;
		}
		applyRecord(tableData);
		scheduleRoundStart();
	}
	
	@Override
	protected final void serverPushFinishRound(ArrayPacket packet) {
		isPlaying = false;
		uiHandler.post(new ShowCardsTask(this)); // stops the timer on the UI thread
		uiHandler.post(new RoomResetTask(this));
		if (isActive) {
	        synchronized(pauseLock) {
	            try{pauseLock.wait(1 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + eexp.getMessage(), eexp);}
	        }
	        synchronized(pauseLock) {
	            try{pauseLock.wait(2 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + eexp.getMessage(), eexp);}
	        }
		}
		
		uiHandler.post(new ClockUpdateTask(this, packet));
		if (isActive) {
	        synchronized(pauseLock) {
	            try{pauseLock.wait(1 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + eexp.getMessage(), eexp);}
	        }
		}
		try {
	        JSONArray plist    = packet.getJsonArray(2);
	        int       playerLen  = plist.length();
	        for(int i=0; i < playerLen; i++) {
	            JSONArray segs = plist.getJSONArray(i);      
	            JSONArray cards= segs.getJSONArray(0);
	            long amount   = segs.getLong(1);
	            segs.getString(2);
	            long roundTime = this.timerValue;
	            // One RoundEndTask is posted for every segment.
	            uiHandler.post(new RoundEndTask(this));
	            int j = 0;
	            int cardlen = cards.length();
	            for(j=0; j < cardlen; j++) {
	                JSONArray pk = cards.getJSONArray(j);
	                String k = pk.getString(0);
	                Card[] cs = Card.fromJsonArray(pk.getJSONArray(1));
	                long delay    = pk.getLong(2);
	                long turnTime = pk.getLong(3);
	                final Domino99Seat seat = (Domino99Seat) seats.get(k);
	                // Entries whose key has no seat are skipped.
	                if (seat != null) {
	                	uiHandler.post(new DealAnimationTask(this, cs, seat, delay, amount, turnTime));
	                }
	            }
	            
	            if (isActive) {
	                synchronized(pauseLock) {
	                    try{pauseLock.wait(2 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + eexp.getMessage(), eexp);}
	                }
	            }
	            if (isActive) {
	                synchronized(pauseLock) {
	                    try{pauseLock.wait(2 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + eexp.getMessage(), eexp);}
	                }
	            }
	        }
		} catch(JSONException exp) {
			Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + exp.getMessage(), exp);
		}
		uiHandler.post(new GameEndTask(this));
		if (isActive) {
            synchronized(pauseLock) {
                try{pauseLock.wait(3 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + eexp.getMessage(), eexp);}
            }
		}
		uiHandler.post(new ShowResultTask(this));
        // This last wait is not guarded by isActive, so it also runs when the screen is paused.
        synchronized(pauseLock) {
            try{pauseLock.wait(1 * 1000);}catch(InterruptedException eexp){Logger.logError(this.getClass().getName(), "Erorr@serverPushFinishRound:" + eexp.getMessage(), eexp);}
        }
	}
	
	@Override
	protected final void playActionSound(int param) {
		switch(param) {
		case 0:
			SoundManager.getInstance(getApplicationContext()).playSound(7);
			break;
		case 1:
			SoundManager.getInstance(getApplicationContext()).playSound(2);
			break;
		case 2:
			SoundManager.getInstance(getApplicationContext()).playSound(20);
			break;
		case 3:
			SoundManager.getInstance(getApplicationContext()).playSound(20);
			break;
		case 4:
			SoundManager.getInstance(getApplicationContext()).playSound(20);
			break;
		default:
			break;
		}
	}

	@Override
	protected final SeatGeneral createSeat(String playerId, long seatid, long cash, int seatIndex,
			String playerName, String gift, boolean isKeeper) {
		int currentArrangedIndex = seatIndex;
		if (seats.isEmpty()) {
			if (playerId.equals(app.getUserProfile().message)) {
				currentArrangedIndex = ownSeatIndex;
			} else {
				currentArrangedIndex = 0;
			}
		} else {
			if (seats.containsKey(app.getUserProfile().message)) {
				final SeatGeneral ownseat = seats.get(app.getUserProfile().message);
				currentArrangedIndex = this.getRelativeSeatPosition(ownseat, seatIndex);
			} else {
				// not seated: arrange relative to any seat
				final SeatGeneral anyseat = (SeatGeneral) seats.elements().nextElement();
				currentArrangedIndex = this.getRelativeSeatPosition(anyseat, seatIndex);
			}
		}
		Domino99Seat seat;
		if (playerId.equals(app.getUserProfile().message)) {
			seat = new PlayerSeat(getApplicationContext());
			seat.setSeatIndex(ownSeatIndex);
			((PlayerSeat) seat).setActionControls(actionControls);
			((PlayerSeat) seat).setCardListener(new MixAnimationCallback(this));
		} else {
			seat = new Domino99Seat(getApplicationContext());
			seat.setSeatIndex(currentArrangedIndex);
			seat.updateCardMargins(seats.containsKey(app.getUserProfile().message));
		}
		seat.addObserver(seatObserver);
		seat.setGiftClickListener(new SeatClickListener2(this, seat));
		seat.stateFlag = seatIndex;
		seat.setPlayer(new TimedMessage(playerId, cash, playerName), playerId.equals(app.getUserProfile().message)? true : false);
		// If the gift JSON fails to parse, the error is ignored and the seat keeps no gift.
		try {
			seat.setGift(new ShopItem(new JSONObject(gift)), getWindowManager());
		} catch (JSONException e) { 
		}
		seat.setActive(isKeeper);
		seat.setAvatarClickCallback(chatListener);
		// A seat already stored under the same player id is replaced in the map.
		seats.put(playerId, seat);
		seatHolderView.removeSeat(currentArrangedIndex);
		// A false result from addSeat is only logged.
		if (!seatManager.addSeat(seat)) {
			Logger.logTagged("Domino99Activity", "check player in players: " + app.getUserProfile().message + ", " + seats.containsKey(app.getUserProfile().message));
		}
		// SeatCallTask runs 320 ms after the seat is created.
		uiHandler.postDelayed(new SeatCallTask(this, seatid, playerId), 320);
		return seat;
	}
	
	public final void adjustCardLayout(JSONArray plist) {
		// The top margin is half of (display height - dimen320) plus dimen126. For example, if
		// those dimensions resolve to 320 and 126 px on a 720 px display, the margin is 200+126 =
		// 326.
		int rightCenterX = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen320);
		rightCenterX /= 2; 
		int alertWidth = getResources().getDimensionPixelOffset(R.dimen.dimen124);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(alertWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int topMargin = rightCenterX + getResources().getDimensionPixelOffset(R.dimen.dimen126);
		params.setMargins(0, topMargin, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		alertView.setLayoutParams(params);
	}
	
	@Override
	public final void applyRecord(GameRecord lobject) {
		timerView.stop();
		clearSeats();
		cardController.clearCenterCards();
		chipController.clearChips();
		chipController.setTotalBet(0);
		userPanel.setVisibility(View.GONE);
		biggestRaiseCash = 0;
		isRoundClosed = false;
		actionControls.applyState(-1);
		actionControls.setBlind(lobject.bet);
		isPlaying = lobject.active;
		if (lobject.tableData != null) {
			SeatGeneral seat;
			 //private player
			seat = createSeat(app.getUserProfile().message, lobject.ids[lobject.tableData.status], lobject.tableData.balance, lobject.tableData.status, lobject.tableData.name, lobject.tableData.rawJson, lobject.tableData.hasCards);
			if (lobject.tableData.cards != null) {
				// Replays the user's cards into the seat, then shows the rank and label with the
				// two pair scores from computeHandScores.
				for(int i=0;i < lobject.tableData.cards.length;i++) ((Domino99Seat)seat).onSeatUpdate(lobject.tableData.cards[i], true);
				showResult(((PlayerBrief) lobject.tableData).rank, ((PlayerBrief) lobject.tableData).label, ((PlayerSeat) seat).computeHandScores());
			} else {
				showResult(-1, "", new int[]{0,0});
			}
			if (lobject.tableData.hasCards) {
				updateSeatAction(app.getUserProfile().message, lobject.tableData.cardCount, lobject.tableData.description, lobject.ids[lobject.tableData.status], lobject.tableData.balance, false);
			}
			userPanel.setVisibility(View.VISIBLE);
			actionControls.applyState(104);
			seatHolderView.setSeatsEnabled(true);
		}
		
		// Null entries stand for empty seats and are skipped.
		for(int i=0; i < lobject.items.length; i++) {
			if(lobject.items[i] == null) continue;
			final GameEntry brief = lobject.items[i];
			Domino99Seat gui = (Domino99Seat) createSeat(brief.key, lobject.ids[brief.index], brief.amount, brief.index, brief.label, brief.metadata, brief.enabled);
			gui.updateCardMargins(lobject.tableData != null);
			if (brief.enabled) {
				if (brief.cards != null && gui!= null) {
					// onRoundStart runs once for each card the player holds.
					for(int j=0;j < brief.cards.length; j++) gui.onRoundStart();
				}
				updateSeatAction(brief.key, brief.multiplier, brief.note, lobject.ids[brief.index], brief.amount, false);
			}
		}
		// A turn in progress is resumed only while playing and with a next player id, and the
		// user's own turn goes through onTurnStarted.
		if (isPlaying && lobject.name != null && lobject.name.length() > 0) {
			setNextPlayerId(lobject.name);
			startNextPlayer(lobject.level);
	        chipController.setTotalBet(lobject.expiry);
	        if (lobject.name.equals(app.getUserProfile().message)) {
	        	onTurnStarted(seats.get(app.getUserProfile().message));
	        }
		}
		turnPlayerId = ((TableSeat) lobject).dealerId;
		final SeatGeneral dealerSeat = seats.get(turnPlayerId);
		if (dealerSeat != null) dealerSeat.setDealer(true);
		refreshSeats();
		if (tableInfo != null) tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": " + NumberFormatUtils.formatCompact(lobject.bet));
		// The seat order button is visible only when the user is not seated.
		if (seatOrderButton != null) seatOrderButton.setVisibility((lobject.tableData == null)? View.VISIBLE : View.GONE);
		final int currentPlayerTurn = ((TableSeat) lobject).seatIndex;
		// The timer starts only for a positive turn index, with a 30 s duration.
		if (currentPlayerTurn > 0) {
			timerActive = true;
			SongbacProgressView.setDurationSeconds(30);
			timerView.start(currentPlayerTurn);
		}
	}
	
	protected final void postRefresh() {
		uiHandler.post(new MixDisableTask(this));
	}
	
	@Override
	protected final void bindListeners() {
		super.bindListeners();
		mixButton.setOnClickListener(new MixClickListener(this));
	}
	
	@Override
	protected final void restoreSeatCards(JSONArray jlist) throws JSONException {
		for(int i=0; i < jlist.length(); i++) {
			final JSONArray players = jlist.getJSONArray(i);
			final String key = players.getString(0);
			final JSONArray cards = players.getJSONArray(1);
			final int rank = players.getInt(2);
			final String rankname = players.getString(3);
			final Domino99Seat seat = (Domino99Seat) seats.get(key);
			if (seat == null || seat.getPlayerInfo().message.equals(app.getUserProfile().message)) continue; 
			for(int j = 0; j < cards.length(); j++) {
				final Card card = new Card(cards.getJSONArray(j));
				try {
					seat.dealCard(card, j, (j < cards.length() - 1) ? null : new SeatUpdateCallback(this, rank, rankname));
				} catch (Exception e) {
					Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * A nonzero element 0 means joining. The calling thread waits up to 1.5 s plus 0.35 s whether
	 * or not the screen is active.
	 */
	public final void waitForAnimation(JSONArray params) throws JSONException {
		final boolean joinTable = (params.getInt(0) == 0) ? false : true; 
		uiHandler.post(new JoinTableTask(this, joinTable, params));
        synchronized(pauseLock) {
            try{pauseLock.wait(1500);}catch(InterruptedException eexp){eexp.printStackTrace();}
        }
        synchronized(pauseLock) {
            try{pauseLock.wait(350);}catch(InterruptedException eexp){eexp.printStackTrace();}
        }
	}
	
	@Override
	public final void onPostUpdate(JSONArray plist) throws JSONException {
		super.onPostUpdate(plist);
		uiHandler.post(new LeaveSeatTask(this));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			ownSeatIndex = 3;
			dealRounds = 3;
			bindViews();
			loadTableFromIntent();
			bindListeners();
		} catch (GameException e) {
			Logger.logError(this.getClass().getName(), "Error@onCreate:" + e.getMessage(), e);
		}
	}
	
	@Override
	protected final void bindViews() {
		super.bindViews();
		timerView = (SongbacProgressView) findViewById(R.id.timer);
		timerView.applyGradient();
		timerView.addObserver(new GameOverObserver(this));
		DimensUtils.scaleView(timerView);
		resultAlert = (GameResultAlertControllerCangKuLan) findViewById(R.id.gameResultAlertController);
		cardController = (GameCardControllerLieng) findViewById(R.id.gamesendcard);
		cardController.attachToWindow(getWindowManager());
		seatHolderView.setGameType("DOMINO99");
		chipController.setCenterMarginTop(DimensUtils.scaleDp(getApplicationContext(), 120));
		DimensUtils.scaleView((ImageView) findViewById(R.id.table_img));
		DimensUtils.scaleView(cardController);
		DimensUtils.scaleView((View) tableInfo);
		DimensUtils.scaleView(seatOrderButton);
		DimensUtils.scaleView(seatHolderView);
		DimensUtils.scaleView(seatManager.container);
		DimensUtils.scaleView(actionControls);
		
		userPanel = (RelativeLayout) findViewById(R.id.user_panel);
		mixButton = (Button) userPanel.findViewById(R.id.btn_mix);
    	leftScore = (TextView) userPanel.findViewById(R.id.left_score);
		rightScore = (TextView) userPanel.findViewById(R.id.right_score);
		// The score views are looked up inside userPanel rather than the whole layout.
		highCombinationText = (TextView) userPanel.findViewById(R.id.high_combination);
		DimensUtils.scaleView(userPanel);
		// Each score text gets the same two-color gradient, sized 18 times DimensUtils.ratio.
		TextViewUtils.applyGradientText(leftScore, new int[]{0xffffe8c3, 0xffffb440}, 18 * DimensUtils.ratio);
		TextViewUtils.applyGradientText(rightScore, new int[]{0xffffe8c3, 0xffffb440}, 18 * DimensUtils.ratio);
		TextViewUtils.applyGradientText(highCombinationText, new int[]{0xffffe8c3, 0xffffb440}, 18 * DimensUtils.ratio);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isActive = false;
		SoundManager.getInstance(getApplicationContext()).stopClick();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		SoundManager.getInstance(getApplicationContext()).playClick();
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.game_domino99;
	}
	
	@Override
	public final void waitForTurn() {
		if (seats.containsKey(app.getUserProfile().message) 
				&& seats.get(app.getUserProfile().message).active
				&& !isWatching) {
			if (seats.get(app.getUserProfile().message).getCashValue() == 0) {
				actionControls.applyState(104);
			} else {
				actionControls.applyState(100);
			}
		} else if (seats.containsKey(app.getUserProfile().message)) {
			actionControls.applyState(104);
		} else {
			actionControls.applyState(-1);
		}
	}
	
	@Override
	public final void onTurnStarted(SeatGeneral seat) {
		if (autoActOnTurn()) {
			return;
		}
		final long cashRemain = seat.getCashValue();
		long bigToCall = (biggestRaiseCash - chipController.getChipAmount(seat.getPlayerInfo().message));
		if (bigToCall < 0) bigToCall = 0;
		if (cashRemain == 0) {
			actionControls.applyState(105);
		} else {
			long tPot = 0;
			final Enumeration<SeatGeneral> gui = seats.elements();
			while(gui.hasMoreElements()) {
				final SeatGeneral g = gui.nextElement();
				tPot = g.isSeated() ? chipController.getChipAmount(g.getPlayerInfo().message) + tPot : tPot;
			}
			final long potAll    = chipController.getTotalBet();
			actionControls.setAmounts(bigToCall, cashRemain, tPot + potAll);
			if (biggestRaiseCash != 0 && bigToCall != 0) {
				actionControls.applyState(102);
				actionControls.setCallText(NumberFormatUtils.formatWithSuffixes(bigToCall, new String[]{"K", "M", "B", "T"}));
			} else actionControls.applyState(103);
		}
	}
	
	@Override
	protected final void handleRoundPush(ArrayPacket packet) {
		uiHandler.post(new PlayerFoldTask(this, packet));
	}

	@Override
	protected final void adjustAlertView() {
		((RelativeLayout.LayoutParams)alertView.getLayoutParams()).setMargins(0, DimensUtils.scaleDp(getApplicationContext(), 144), 0, 0);
	}
	
	/**
	 * winType 1 shows both pair scores, and -1 blanks them and disables mixing. Any other value
	 * hides the scores and shows winCase flashing: alpha 0.5 to 1 over 200 ms, repeated 5 times,
	 * so it runs 6 times (1.2 s).
	 */
	final void showResult(int winType, String winCase, int[] scores) {
		if (winType == 1) {
			leftScore.setText(String.valueOf(scores[0]));
			rightScore.setText(String.valueOf(scores[1]));
			mixButton.setVisibility(View.VISIBLE);
			leftScore.setVisibility(View.VISIBLE);
			rightScore.setVisibility(View.VISIBLE);
			highCombinationText.setText("");
			highCombinationText.setVisibility(View.GONE);
		} else if (winType == -1) {
			leftScore.setText("");
			rightScore.setText("");
			mixButton.setVisibility(View.VISIBLE);
			mixButton.setEnabled(false);
			leftScore.setVisibility(View.VISIBLE);
			rightScore.setVisibility(View.VISIBLE);
			highCombinationText.setText("");
			highCombinationText.setVisibility(View.GONE);
		} else {
			mixButton.setVisibility(View.GONE);
			leftScore.setVisibility(View.GONE);
			rightScore.setVisibility(View.GONE);
			highCombinationText.setText(winCase);
			highCombinationText.setVisibility(View.VISIBLE);
			final AlphaAnimation anim = new AlphaAnimation(.5f, 1);
			anim.setDuration(200);
			anim.setRepeatCount(5);
			highCombinationText.startAnimation(anim);
		}
	}
	
	// each half scores the sum of its cards' values modulo 10; a lone third card scores alone
	private static int[] calcScores(ArrayList<Card> cards) {
		// A non-empty list needs at least two cards. With two cards both inner lookups fail and
		// scores[1] stays 0. With three, the third card is scored alone. Example: sums 6 and 7
		// give (6+7)%10 = 3.
		final int[] scores = new int[]{0,0};
		if (cards.isEmpty()) return scores;
		Card one = cards.get(0);
		Card two = cards.get(1);
		scores[0] = (one.getIntValue() + one.getType() + two.getIntValue() + two.getType()) % 10; 
		try {
			Card three = cards.get(2);
			Card four = cards.get(3);
			scores[1] = (three.getIntValue() + three.getType() + four.getIntValue() + four.getType()) % 10;
		} catch (Exception e) {
			try {
				Card three = cards.get(2);
				scores[1] = (three.getIntValue() + three.getType()) % 10;
			} catch (Exception e1) {
			}
		}
		return scores;
	}

}
