/*
 * Runs the shared flow of a turn-based card table. The record from the intent draws the seats and
 * any hand already running. Server pushes reaching onAsyncMessage are posted to uiHandler as
 * tasks, and waitOnPause then blocks the calling thread so each animation can play before the next
 * push is read. The betting totals biggestRaiseCash and currentBet are rebuilt from each seat's
 * chip total, and they decide the panel state on the user's turn and the automatic check or fold
 * when a turn runs out. Subclasses supply the layout, the alert placement and the handling of the
 * deal.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.BuyChipDialogBuilder;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameEntry;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.PokerBetRequest;
import com.ixnevan.object.Card;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen of the betting card tables (Lieng, Poker, Domino99). The record of the table comes
 * in the intent extra "com.iwin.games.data.tabledata.id". Bets go out through
 * PokerBetRequest.sendTypedValue with the game id: flag 1 buys chips, 2 calls or checks, 3 folds
 * and 4 raises.
 *
 * Pushes of the game arrive in onAsyncMessage. Flag 0 (the deal) and the game's own flags are
 * handled by the subclasses; this class handles 1 a bet [id, action, text, bet, cash, roundDone,
 * next], 2 a fold [id, action, text, roundDone, next], 3 the cards shown at the end [?, players],
 * 5 the end of the hand [text, [[winner, cards, won, pot left, cash]..]], 6 the buy-in request [message, ?, cash, min, max] and 7 a seat refresh
 * [id], 9 the turn timer [seat, seconds].
 */
public abstract class BaiToActivity extends GameActivity {
	public GameActionControlsLieng actionControls;
	public GameCardControllerLieng cardController;
	public GameChipControllerLieng chipController;
	public GameRecord tableData;
	public View alertView;
	public Dialog buyChipDialog;

	public long lastBuyInCash = 0;
	public boolean isRebuyPending = false;
	/**
	 * The highest chip total any seat has in front of it this round; the amount to call is this
	 * value minus the user's own total.
	 */
	public long biggestRaiseCash = 0;
	/**
	 * The user's own chip total this round, set in updateSeatAction and compared with
	 * biggestRaiseCash to choose between check and fold.
	 */
	public long currentBet = 0;
	public long roundBetAmount = 0;
	public long roundRaiseAmount = 0;
	public boolean isWatching = false;
	/**
	 * Set when the betting round closes in startDealing and cleared by resetTable.
	 */
	public boolean isRoundClosed = false;
	public boolean spectating = false;

	/** The seat whose turn it is, and the dealer. */
	public String turnPlayer = "";
	public String turnPlayerId = "";
	/** Seat of the running turn timer and its seconds; SeatRefreshTimer ends that turn. */
	public String currentSeatId = "";
	/**
	 * Written by onTurnMessage before TurnTimerTask is posted; the task reads them only when it
	 * runs, so a newer push arriving first replaces them.
	 */
	public String timerSeatId = "";
	public int timerValue = 0;
	public ActionCallback actionCallback;
	/**
	 * Only one timer runs at a time, because showTurnTimer and scheduleRoundStart cancel the
	 * previous one.
	 */
	SeatRefreshTimer seatTimer;

	/** The user's own cards of this hand, as dealt. */
	public final ArrayList<Card> dealtCards = new ArrayList<Card>();
	/** Cards dealt to each player in a hand. */
	protected int dealRounds = 3;
	protected int dialogState = 0;

	/**
	 * Called once in onCreate to pick the content view.
	 */
	protected abstract int getLayoutId();

	/** Places the alert view for the game's layout. */
	protected abstract void adjustAlertView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		// The cast requires the inherited actionControls2 to be a GameActionControlsLieng, or a
		// ClassCastException is thrown.
		actionControls = (GameActionControlsLieng) actionControls2;
		cardController = (GameCardControllerLieng) findViewById(R.id.gamesendcard);
		chipController = (GameChipControllerLieng) findViewById(R.id.gamegatherchip);
		alertView = findViewById(R.id.gameResultAlertController);
		// Runs after the views are found, since the subclass positions alertView.
		adjustAlertView();
	}

	@Override
	protected void initActionControls(GameActionControls controls) {
		controls.setListener(new GameEventListener(this));
	}

	/** Reads the table record from the intent and draws it. */
	protected final void loadTableFromIntent() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Nothing is drawn when the intent carries no extras.
			restoreRecord((GameRecord) extras.getSerializable("com.iwin.games.data.tabledata.id"));
		}
	}

	@Override
	protected void restoreRecord(GameRecord record) {
		tableData = record;
		initTable(record.title, record.seat, record.subtitle);
		applyRecord(record);
		// The user's seat is looked up by the profile's message field, which this class uses as
		// the user id everywhere.
		final SeatGeneral own = seats.get(app.getUserProfile().message);
		if (own != null && own.getCashValue() == 0) { // seated with no chips yet: buy in
			uiHandler.post(new ShowCashDialogRunnable(this));
		}
	}

	/**
	 * Draws the table from a record: the seats (own seat first), their bets and the turn.
	 */
	@Override
	public void applyRecord(GameRecord record) {
		tableData = record;
		// Seats, bets and the own card list are cleared first, so applying a record again rebuilds
		// the table and never doubles the cards added below.
		clearSeats();
		resetTable();
		isPlaying = record.active;
		biggestRaiseCash = isPlaying ? 0 : record.bet; // a running hand's highest bet is its seats' (updateSeatAction)
		actionControls.setBlind(record.bet);
		// Restarts the index of own cards shown, so the calls to showDelayedMessage below hand
		// them out starting from the first card.
		ownCardsDealt = 0;
		if (isPlaying && record.tableData != null && record.tableData.cards != null) { // the own cards of the running hand
			dealtCards.addAll(java.util.Arrays.asList(record.tableData.cards));
		}
		if (record.items != null) {
			for (int i = 0; i < record.items.length; i++) {
				final GameEntry entry = record.items[i];
				if (entry == null) {
					continue;
				}
				// A seat's bet comes from record.ids at the seat's index, and only for enabled
				// seats of a running hand whose index is in range; for example, index 2 with an
				// ids array of length 2 gives 0.
				final long bet = isPlaying && entry.enabled && record.ids != null && entry.index < record.ids.length ? record.ids[entry.index] : 0L;
				createSeat(entry.key, bet, entry.amount, entry.index, entry.label, entry.metadata, entry.enabled); // the seat's chip, once bound
				if (isPlaying && entry.enabled) {
					updateSeatAction(entry.key, entry.multiplier, entry.note, bet, entry.amount, true);
					for (int c = 0; c < dealRounds; c++) { // its cards: the own face up
						// A null listener and false only place a card at the seat, with nothing
						// run afterwards.
						showDelayedMessage(entry.key, null, false);
					}
				}
			}
		}
		refreshSeats();
		// When the record names a turn holder, the turn is resumed; otherwise the panel gets state
		// 104 for a seated user and -1 for a spectator.
		if (isPlaying && record.name != null && record.name.length() > 0) {
			setNextPlayerId(record.name);
			onTimerTick();
			showTurnTimer(record.name, record.level, true); // the turn's time left replaces the timer before the record
		} else {
			actionControls.applyState(seats.containsKey(app.getUserProfile().message) ? 104 : -1);
		}
	}

	@Override
	protected void handleGameMessage(ObjectPacket packet) throws JSONException {
		// Handled in a task posted to uiHandler, like every message here that changes views.
		uiHandler.post(new BaiResultTask(this, packet));
	}

	@Override
	public void onJsonResult(ObjectPacket packet) throws JSONException {
		uiHandler.post(new ServerResponseTask(this, packet));
	}

	@Override
	protected SeatGeneral createSeat(String userId, long level, long cash, int seatIndex,
			String username, String callerId, boolean isActive) {
		// Positions are relative to a seat already there: the first seat keeps its own index, and
		// later seats are placed relative to the user's seat or, for a spectator, to whichever
		// seat the enumeration returns first.
		final int position;
		if (seats.isEmpty()) {
			position = seatIndex;
		} else if (seats.containsKey(app.getUserProfile().message)) {
			position = getRelativeSeatPosition(seats.get(app.getUserProfile().message), seatIndex);
		} else {
			position = getRelativeSeatPosition(seats.elements().nextElement(), seatIndex);
		}
		final SeatGeneral seat = SeatGeneral.createSeat(gameId, getApplicationContext());
		seat.setSeatIndex(position);
		// stateFlag keeps the server's seat index, while setSeatIndex receives the on-screen
		// position.
		seat.stateFlag = seatIndex;
		seat.setPlayer(new TimedMessage(userId, cash, username), userId.equals(app.getUserProfile().message));
		// setGift is skipped when callerId is not valid JSON.
		try {
			seat.setGift(new ShopItem(new JSONObject(callerId)), getWindowManager());
		} catch (JSONException e) {
		}
		seat.setActive(isActive);
		seat.setAvatarClickCallback(chatListener);
		seat.setGiftClickListener(new SeatClickListener3(this, seat));
		seat.addObserver(seatObserver);
		// Keyed by user id, which every other lookup in this class uses.
		seats.put(userId, seat);
		seatManager.addSeat(seat);
		// The chip for the level is attached later, in SeatBindTask, once the seat is already in
		// the map.
		uiHandler.post(new SeatBindTask(this, level, userId));
		return seat;
	}

	/** The user's turn: an action armed while waiting is sent, otherwise the bet panel opens. */
	@Override
	public void onTurnStarted(SeatGeneral seat) {
		if (autoActOnTurn()) {
			return;
		}
		// The amount to call is the round's highest total minus this seat's chips; for example, a
		// highest total of 500 and an own total of 200 give 300.
		final long toPay = biggestRaiseCash - chipController.getChipAmount(seat.getPlayerInfo().message);
		actionControls.setAmounts(toPay > 0 ? toPay : 0, seat.getCashValue(), chipController.getTotalBet());
		actionControls.showAmount(toPay > 0);
		// State 105 when the amount to call reaches the seat's cash, 102 when something is owed
		// and 103 when nothing is; for example, 300 owed with 300 cash gives 105.
		actionControls.setState(toPay >= seat.getCashValue() ? 105 : (toPay > 0 ? 102 : 103));
	}

	/** Sends the action armed while waiting for the turn; false when none was armed. */
	public boolean autoActOnTurn() {
		final int armed = actionControls.getActionCode();
		// Returns false for code 105, which leaves onTurnStarted to open the panel.
		if (armed == 105) {
			return false;
		}
		// The armed buttons are cleared before the action is sent.
		actionControls.resetButtonsExcept(null);
		// check/fold (100) checks when there is nothing to call, else folds
		return new GameEventListener(this).onTimedEvent(armed != 100 ? armed : currentBet >= biggestRaiseCash ? 200 : 101, 0L);
	}

	/** Another player's turn: the own seat, if still in the hand, may arm an action. */
	@Override
	public void waitForTurn() {
		final SeatGeneral own = seats.get(app.getUserProfile().message);
		// 100 while the user is still playing in this hand, and 104 otherwise, including for a
		// spectator, where applyRecord uses -1.
		actionControls.applyState(own != null && isPlaying && own.isActive() ? 100 : 104);
	}

	@Override
	public void onAsyncMessage(ArrayPacket packet) throws JSONException {
		// Each case posts its work, and flags 1 to 3 then block this thread for the animation;
		// flag 5 waits inside serverPushFinishRound, flags 6, 7 and 9 do not wait, and other flags
		// are ignored here.
		switch (packet.flag) {
		case 1:
			uiHandler.post(new RaiseTask(this, packet));
			waitOnPause(3000L);
			break;
		case 2:
			// Goes through an overridable method, so a subclass may handle folds its own way; the
			// wait still follows.
			handleRoundPush(packet);
			waitOnPause(3000L);
			break;
		case 3:
			uiHandler.post(new BaiToJsonTask(this, packet));
			waitOnPause(2000L);
			break;
		case 5:
			serverPushFinishRound(packet);
			break;
		case 6:
			uiHandler.post(new BaiBuyChipRunnable(this, packet));
			break;
		case 7:
			uiHandler.post(new SeatRefreshTask2(this, packet));
			break;
		case 9:
			onTurnMessage(packet);
			break;
		}
	}

	/** The turn timer of a seat: [seat, seconds]. */
	protected void onTurnMessage(ArrayPacket packet) {
		// On bad data the error is logged and no timer is posted, so the previous timer keeps
		// running.
		try {
			timerSeatId = packet.getString(0);
			timerValue = packet.getInt(1);
		} catch (JSONException e) {
			Logger.logError(getClass().getName(), "Error@onTurnMessage:" + e.getMessage(), e);
			return;
		}
		uiHandler.post(new TurnTimerTask(this));
	}

	/** Starts the turn timer on the UI thread. */
	static final class TurnTimerTask implements Runnable {
		final BaiToActivity activity;

		TurnTimerTask(BaiToActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			// Reads the fields when it runs, so it uses the latest values written by
			// onTurnMessage.
			activity.showTurnTimer(activity.timerSeatId, activity.timerValue,
					activity.seats.containsKey(activity.app.getUserProfile().message));
		}
	}

	/** A player folded: [id, action, text, roundDone, next]. */
	protected void handleRoundPush(ArrayPacket packet) {
		uiHandler.post(new PlayerFoldTask2(this, packet));
	}

	/**
	 * The end of the hand: each winner's cards and chips are shown in turn, then the cards are
	 * cleared and the table made ready for the next one.
	 */
	protected void serverPushFinishRound(ArrayPacket packet) {
		isPlaying = false;
		try {
			showNotice(packet.getString(0));
			final JSONArray winners = packet.getJsonArray(1);
			// Each winner's task is posted and this thread then waits up to 3 seconds before the
			// next one, so three winners take up to 9 seconds.
			for (int i = 0; i < winners.length(); i++) {
				final JSONArray row = winners.getJSONArray(i);
				final SeatGeneral seat = seats.get(row.getString(0));
				// Rows whose seat is missing or is not a BaiToSeat are skipped, with no wait.
				if (seat instanceof BaiToSeat) {
					// The whole row is passed on so that WinnerCashListener can later read the
					// final cash from it.
					uiHandler.post(new BaiToDealCardsTask(this, Card.fromJsonArray(row.getJSONArray(1)), (BaiToSeat) seat,
							row.getLong(2), row.getLong(3), 0L, new WinnerCashListener(seat), row));
					waitOnPause(3000L);
				}
			}
		} catch (JSONException e) {
			// A parse error ends the winner loop, but the table is still refreshed below.
			Logger.logError(getClass().getName(), "Error@serverPushFinishRound:" + e.getMessage(), e);
		}
		uiHandler.post(new BaiToRefreshTask2(this));
		waitOnPause(2000L);
		uiHandler.post(new BaiToRefreshTask3(this));
	}

	/** Lets the posted animation run before the next push is read, up to the given time. */
	final void waitOnPause(long millis) {
		// Returns at once when the activity is not active, so no push is held back.
		if (!isActive) {
			return;
		}
		synchronized (pauseLock) {
			try {
				// Returns after the timeout, or earlier if another thread notifies pauseLock.
				pauseLock.wait(millis);
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void onError(String message, int code) {
		// Null or empty messages are dropped, and the cash passed is 0 when the user has no seat.
		if (message != null && message.length() > 0) {
			uiHandler.post(new SeatStateTask(this, seats.containsKey(app.getUserProfile().message)
					? seats.get(app.getUserProfile().message).getCashValue() : 0L, message));
		}
	}

	@Override
	public void onUpdate2(JSONArray data) throws JSONException {
		// Only the fourth element of the data, the player list, is read.
		onPostUpdate(data.getJSONArray(3));
		prepareGame();
	}

	/** The players still at the table after a hand: the others are dimmed. */
	public void onPostUpdate(JSONArray players) throws JSONException {
		syncSeats(players);
	}

	/** Seats that are not in the list leave the table; the ones in it are redrawn. */
	public final void syncSeats(JSONArray players) {
		uiHandler.post(new DimOutAbsentPlayersTask(this, players));
	}

	/** The table is ready for the next hand. */
	protected void prepareGame() {
		isPlaying = false;
		uiHandler.post(new BaiToSeatsUpdater(this));
		uiHandler.post(new BaiToRefreshTask3(this));
	}

	/** A new hand after a result: the table is cleared once the result was shown. */
	protected void scheduleRoundStart() {
		if (seatTimer != null) {
			seatTimer.cancel();
		}
		uiHandler.post(new BaiToRefreshTask3(this));
	}

	/** Clears the bets and the state of the last hand. */
	protected void resetTable() {
		// The betting totals are cleared together with the chips, so the amount to call starts
		// again from 0.
		biggestRaiseCash = 0;
		currentBet = 0;
		roundBetAmount = 0;
		roundRaiseAmount = 0;
		isRoundClosed = false;
		dealtCards.clear();
		chipController.clearChips();
		cardController.clearCenterCards();
		actionControls.resetAmount();
		actionControls.resetButtonsExcept(null);
	}

	/** The betting round is over: the bets are gathered into the pot. */
	protected void startDealing() {
		isRoundClosed = true;
		// Both totals are zeroed, so the first bet of the next round sets a new highest total.
		biggestRaiseCash = 0;
		currentBet = 0;
		actionControls.applyState(seats.containsKey(app.getUserProfile().message) ? 104 : -1);
		chipController.gatherChips(null, false);
	}

	/**
	 * A seat's bet: its status text, the chips it puts in, and the highest bet of the round.
	 */
	public final void updateSeatAction(String playerId, int action, String text, long bet, long cash,
			boolean restoring) {
		final SeatGeneral seat = seats.get(playerId);
		// Unknown players are ignored, so a push for a seat that has left changes nothing.
		if (seat == null) {
			return;
		}
		if (seat instanceof BaiToSeat) {
			((BaiToSeat) seat).setStatusText(text);
		}
		if (bet > 0) {
			if (restoring) {
				chipController.addChipForSeat(bet, seat);
			} else {
				chipController.addChipFromSeat(bet, seat);
			}
		}
		// The seat's running total, not this single bet, sets the highest bet: a bet of 100
		// followed by 200 gives 300 if the controller sums them, and that value replaces
		// biggestRaiseCash when it is larger.
		final long total = chipController.getChipAmount(playerId);
		if (total > biggestRaiseCash) {
			biggestRaiseCash = total;
		}
		// The user's own total also becomes currentBet, which doCall and the automatic check or
		// fold use.
		if (playerId.equals(app.getUserProfile().message)) {
			currentBet = total;
		}
		seat.setCash(cash);
		playActionSound(action);
	}

	/** Sound of a bet action; the games that have sounds override it. */
	protected void playActionSound(int action) {
	}

	/** Deals dealRounds face-down cards to each listed player; callback runs after the last one. */
	public final void dealCards(ArrayList<String> players, String dealerId, ActionCallback callback) {
		turnPlayerId = dealerId;
		ownCardsDealt = 0;
		// count numbers the cards across rounds, so cards go out one round at a time: with players
		// A and B and 3 rounds the order is A, B, A, B, A, B, with counts 0 to 5.
		int count = 0;
		for (int round = 0; round < dealRounds; round++) {
			for (int i = 0; i < players.size(); i++) {
				final SeatGeneral seat = seats.get(players.get(i));
				// Only the very last card carries the DealDoneCallback, so the callback runs once,
				// after every card.
				final boolean last = round == dealRounds - 1 && i == players.size() - 1;
				cardController.sendHideCardTo(seat, new BaiToMessageCallback(this, last ? new DealDoneCallback(callback) : null,
						last), count++, false);
			}
		}
		// With no players nothing is sent, so the callback runs at once.
		if (players.isEmpty() && callback != null) {
			callback.onComplete();
		}
	}

	/** Own cards of this deal that reached the own seat. */
	private int ownCardsDealt;

	/**
	 * A dealt card reached the seat of playerId: it shows there, face up at the own seat; after the
	 * last one the listener runs.
	 */
	final void showDelayedMessage(String playerId, BaiToListener listener, boolean last) {
		final SeatGeneral seat = seats.get(playerId);
		if (seat instanceof BaiToSeat) {
			((BaiToSeat) seat).onRoundStart();
			// The index only moves forward, so each own card is shown once; arrivals beyond the
			// dealt count only trigger onRoundStart.
			if (playerId.equals(app.getUserProfile().message) && ownCardsDealt < dealtCards.size()) {
				((BaiToSeat) seat).onSeatUpdate(dealtCards.get(ownCardsDealt++), true);
			}
		}
		if (last && listener != null) {
			listener.handle(playerId);
		}
	}

	/**
	 * The hand has started: seats are locked and the table no longer takes new players, at once, so
	 * that the first turn, given when the dealt cards (posted by dealCards) arrive, comes after it.
	 */
	public final void onDealStarted() {
		isPlaying = true;
		new BaiToRefreshRunnable(this).run();
	}

	/** After the deal: the text of the side that acts first, then the first turn. */
	public final void startTurn(String text) {
		if (text != null && text.length() > 0) {
			showNotice(text);
		}
		onTimerTick();
	}

	/** Another player's pot and status after the deal. */
	public final void showPlayerInfo(String playerId, int pot, String text, long start, long end,
			boolean own) {
		final SeatGeneral seat = seats.get(playerId);
		if (seat instanceof BaiToSeat) {
			((BaiToSeat) seat).setStatusText(text);
			// Only the user's own seat is given cards, the whole of dealtCards at once.
			if (own) {
				((BaiToSeat) seat).onSeatsUpdate(dealtCards.toArray(new Card[dealtCards.size()]));
			}
		}
	}

	/** The user's own pot and status after the deal, with the cards that were dealt. */
	public final void showMyInfo(int pot, String text, long start, long end) {
		showPlayerInfo(app.getUserProfile().message, pot, text, start, end, true);
	}

	/** A text over the table. */
	public final void showNotice(String text) {
		showToast(text);
	}

	/** The table's information line (the pot of the hand). */
	public final void updateTableInfo(String text) {
		tableInfo.setText(text);
	}

	/** The phase of the hand (for Poker the name of the betting round). */
	public final void updatePhase(String text) {
		showNotice(text);
	}

	/** Starts the turn timer of a seat; when it runs out the turn ends. */
	public final void showTurnTimer(String seatId, int seconds, boolean seated) {
		// The old timer is cancelled first, so only the newest turn can end by timeout; seconds
		// become milliseconds, so 15 gives 15000.
		currentSeatId = seatId;
		if (seatTimer != null) {
			seatTimer.cancel();
		}
		seatTimer = new SeatRefreshTimer(this, seconds * 1000L);
		seatTimer.start();
	}

	/** A turn ran out: the user's own seat folds unless it is a check. */
	public final void finishSeatTurn(String seatId, ActionCallback callback, boolean seated) {
		// Only the user's own seat sends anything: a check when its total has reached the highest,
		// otherwise a fold; the callback runs in every case.
		if (seated && seatId.equals(app.getUserProfile().message)) {
			if (currentBet >= biggestRaiseCash) {
				doCheck();
			} else {
				doFold();
			}
		}
		if (callback != null) {
			callback.onComplete();
		}
	}

	/** Restores the cards shown at the end of a hand: [[id, cards, ...], ...]. */
	protected void restoreSeatCards(JSONArray players) throws JSONException {
		for (int i = 0; i < players.length(); i++) {
			final JSONArray player = players.getJSONArray(i);
			// Players without a BaiToSeat are skipped.
			final SeatGeneral seat = seats.get(player.getString(0));
			if (seat instanceof BaiToSeat) {
				((BaiToSeat) seat).onSeatsUpdate(Card.fromJsonArray(player.getJSONArray(1)));
			}
		}
	}

	/** A reply that carries the players of the hand: the absent ones are dimmed. */
	public void handleJsonUpdate(JSONArray players) {
		syncSeats(players);
	}

	/** The gift button of a seat opens the shop for that player. */
	protected void onSeatClick(SeatGeneral seat) {
		openShop(seat);
	}

	protected void doFold() {
		sendBet(3, 0L);
	}

	protected void doCall() {
		// Sends only the difference still owed, never below 0: a highest total of 500 with an own
		// total of 200 sends 300.
		final long toPay = biggestRaiseCash - currentBet;
		sendBet(2, toPay > 0 ? toPay : 0L);
	}

	protected void doCheck() {
		sendBet(2, 0L);
	}

	protected void doRaise(long amount) {
		sendBet(4, amount);
	}

	/**
	 * Every action goes through one request with a flag; a JSONException is logged and not
	 * reported back to the caller.
	 */
	private void sendBet(int flag, long amount) {
		try {
			PokerBetRequest.sendTypedValue(loginCallback, gameId, flag, amount);
		} catch (JSONException e) {
			Logger.logError(getClass().getName(), "Error@sendBet:" + e.getMessage(), e);
		}
	}

	/** Leaves the table (from the buy-in dialog). */
	public final void leaveTable() {
		sendLeaveRoom();
	}

	/**
	 * The buy-in dialog: {message, cash, min, max} in the bundle; the chosen amount is sent by
	 * ChipBuyCallback, and closing the dialog leaves the table.
	 */
	public final Dialog createBuyChipDialog(Bundle bundle) {
		final long cash = bundle.getLong("cash");
		final long min = bundle.getLong("min");
		final long max = bundle.getLong("max");
		// The table's bet is read from tableData, so tableData must already be set, as
		// restoreRecord does.
		return new BuyChipDialogBuilder(this, gameId, min, max, cash, tableData.bet)
				.setClickListener(new DialogDismissListener(this))
				.setSubmitAction(getString(R.string.general_ok), new ChipBuyCallback(this))
				.build();
	}

	/** Runs the deal callback once the last card has arrived. */
	static final class DealDoneCallback implements BaiToListener {
		final ActionCallback callback;

		DealDoneCallback(ActionCallback callback) {
			this.callback = callback;
		}

		@Override
		public final void handle(Object playerId) {
			// Null is allowed, since dealCards may be given no callback.
			if (callback != null) {
				callback.onComplete();
			}
		}
	}

	/** A winner's chips have arrived: its seat shows its cash after the hand (the winner row's index 4). */
	static final class WinnerCashListener implements BaiToListener {
		final SeatGeneral seat;

		WinnerCashListener(SeatGeneral seat) {
			this.seat = seat;
		}

		@Override
		public final void handle(Object row) {
			// optLong gives 0 when index 4 is missing or is not a number.
			seat.setCash(((JSONArray) row).optLong(4));
		}
	}
}
