/*
 * Runs one card-game table screen: it turns server packets into seat, card, timer and result
 * updates on screen. Packet handlers (onBinary, onJsonResult, onUpdate2, onList2, onRoundStarted)
 * parse JSON into PlayerInfo and CardGroupData on the calling thread. They post the view work to
 * uiHandler and block on pauseLock between stages to pace the animations. Seats live in the
 * inherited seats map keyed by player id, and the user's own PlayerSeat is moved into
 * userSeatWrapper. applyRecord rebuilds the whole table from a GameRecord. setLayoutToUserSort and
 * actionControls.applyState switch between the card-sorting layout and the waiting layout.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.BaseTableData;
import com.ixnevan.games.data.GameRecord;
import com.ixnevan.games.data.GameTableDataFactory;
import com.ixnevan.games.data.PlayerItem;
import com.ixnevan.games.data.Profile;
import com.ixnevan.games.data.TableSummary;
import com.ixnevan.games.songbai.baicao.customviews.TimeCounterMessage;
import com.ixnevan.games.songbai.maubinh.customviews.CardGroupData;
import com.ixnevan.games.songbai.maubinh.customviews.GameActionControlsMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.GameCardControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.Card;
import com.ixnevan.games.songbai.PlayerInfo;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.sound.SoundManager;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares seats, uiHandler, pauseLock, isPlaying, pendingAction2, gameId and tableId with
 * BaiVietActivity, which it extends; those fields are not declared here.
 */
public class MauBinhActivity extends BaiVietActivity
{
	/** Sound slots of the reveal and of the coins, loaded in onCreate. */
	static final int SOUND_REVEAL = 17;
	static final int SOUND_COINS = 18;
	/**
	 * Holds the list of replies from a status-4 result; executeUserAutoMovement only sets
	 * autoMovementActive while this is non-null, and the end-of-round packet clears it.
	 */
	JSONArray	pendingResults;
	final String	tag			= "MauBinhActivity";
	/**
	 * The user's own PlayerSeat always gets this seat index, whatever its relative table position.
	 */
	public int		initialSeatType	= 2;
	protected Vector<Card>									cards		= new Vector<Card>(3);
	protected GameCardControllerMauBinh						cardController;
	protected GameActionControlsMauBinh						actionControls;
	/**
	 * Guards the write of autoMovementActive in executeUserAutoMovement.
	 */
	protected Object										syncLock	= new Object();

	/**
	 * Overlay shown while sorting; tapping it during play returns an active user to the waiting
	 * layout.
	 */
	private View markWrapper;
	TimeCounterMessage timer;
	private RelativeLayout userSeatLayout;
	private RelativeLayout	userSeatWrapper;
	/**
	 * The user's own record from the last applyRecord; null when the user has no seat.
	 */
	Profile	profile	= null;
	/**
	 * Starts as the summary passed in the intent and is replaced in handleGameMessage when a new
	 * record carries tableData.
	 */
	protected TableSummary tableData;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		// The ratio is computed before any view is bound, because bindViews scales views with
		// DimensUtils.
		DimensUtils.calculateRatio(this);
		seatObserver = new MauBinhKeyboardObserver(this);
		super.onCreate(savedInstanceState);

		// The two sounds are loaded here and played when the round result is revealed (onBinary
		// type 5).
		SoundManager.getInstance(getApplicationContext()).loadSound(SOUND_REVEAL, R.raw.revealmb);
		SoundManager.getInstance(getApplicationContext()).loadSound(SOUND_COINS, R.raw.coins);
		try {
			setContentView(R.layout.game_maubinh);
			bindViews();
			// Without extras the table is neither initialised nor populated, but listeners are
			// still bound below.
			Bundle b = getIntent().getExtras();
			if (b != null) {
				tableData = (TableSummary) b.getSerializable("com.iwin.games.data.tabledata.id");
				String tableId = tableData.title;
				int capacity = tableData.seat;
				String bank = tableData.subtitle;
				BaseTableData info = tableData.tableData;
				// The TableSummary is itself a GameRecord, so the same object that sets up the
				// table also supplies the seats.
				initTable(tableId, capacity, bank);
				applyRecord(tableData);
			}
			bindListeners();
		} catch (GameException ex) {
			Logger.logError(getClass().getName(), "Error@onCreate:" + ex.getMessage(), ex);
		}
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		timer.hide();
		Logger.logDebug(tag, " MAUBINH ONDESTROY-------------------------");
	}

	@Override
	public final void waitForTurn()
	{
		// This game has no turn order, so a turn wait only runs the user's auto-movement.
		executeUserAutoMovement();

	}
	@Override
	public final void onBinary (byte[] buffer, int messageType, ArrayPacket packet)
	{
		// Type 0 removes a player, 3 shows a notice and 5 plays the end-of-round result sequence;
		// any other type is ignored.
		switch (messageType) {
			case 0:
				try {
					final String id = packet.getString(0);
					uiHandler.post(new Runnable() {
						@Override
						public void run ()
						{
							removePlayer(id);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try {
					final String message = packet.getString(0);
					uiHandler.post(new Runnable() {
						@Override
						public void run ()
						{
							showNetworkNotice(message);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					// Auto-movement and the pending status-4 replies are cleared first, so nothing
					// from the sorting phase carries into the reveal.
					synchronized ("MauBinhActivity") {
						autoMovementActive = false;
						pendingResults = null;
						pendingIndex = 0;
					}

					// Each result stage is held for showChiDuration, and the final money stage for
					// showChiFinalDuration.
					final long showChiDuration = getResources().getInteger(R.integer.MaubinhShowChiDuration);
					final long showChiFinalDuration = getResources().getInteger(R.integer.MaubinhShowChiFinalDuration);

					uiHandler.post(new Runnable() {

						@Override
						public void run ()
						{
							for (SeatGeneral s : seats.values()) {
								MauBinhSeat seat = (MauBinhSeat) s;
								seat.setSelectedState(false);
							}
							SoundManager.getInstance(getApplicationContext()).playSound(SOUND_REVEAL);
						}
					});
					// Packet layout: 0 the user's cards, 1 special hands, 2 to 4 the three chi, 5
					// overall results, 6 finished players as [id, current money, win money].
					Card savedCards[] = Card.fromJsonArray(packet.getJsonArray(0));
					// special hands
					JSONArray specialPlayers = packet.getJsonArray(1);
					final PlayerInfo playerSpecialWins[] = new PlayerInfo[specialPlayers.length()];
					for (int i = 0; i < playerSpecialWins.length; i++) {
						playerSpecialWins[i] = new PlayerInfo(specialPlayers.getJSONArray(i));
					}
					// chi 0
					JSONArray zeroInfos = packet.getJsonArray(2);
					final PlayerInfo playerChiZeros[] = new PlayerInfo[zeroInfos.length()];
					for (int i = 0; i < playerChiZeros.length; i++) {
						// The second argument tags the chi index (0, 1 or 2); special and overall
						// entries use the one-argument constructor.
						playerChiZeros[i] = new PlayerInfo(zeroInfos.getJSONArray(i), 0);
					}
					// chi 1
					JSONArray oneInfos = packet.getJsonArray(3);
					final PlayerInfo playerChiOnes[] = new PlayerInfo[oneInfos.length()];
					for (int i = 0; i < playerChiOnes.length; i++) {
						playerChiOnes[i] = new PlayerInfo(oneInfos.getJSONArray(i), 1);
					}
					// chi 2
					JSONArray twoInfos = packet.getJsonArray(4);
					final PlayerInfo playerChiTwos[] = new PlayerInfo[twoInfos.length()];
					for (int i = 0; i < playerChiTwos.length; i++) {
						playerChiTwos[i] = new PlayerInfo(twoInfos.getJSONArray(i), 2);
					}
					// overall results
					JSONArray overallInfos = packet.getJsonArray(5);
					final PlayerInfo playerOveralls[] = new PlayerInfo[overallInfos.length()];
					for (int i = 0; i < playerOveralls.length; i++) {
						playerOveralls[i] = new PlayerInfo(overallInfos.getJSONArray(i));
					}

					JSONArray finishedPlayers = packet.getJsonArray(6);
					final PlayerInfo players[] = new PlayerInfo[finishedPlayers.length()];
					for (int i = 0; i < players.length; i++) {
						JSONArray p = finishedPlayers.getJSONArray(i);
						String ply = p.getString(0);
						long currentMoney = p.getLong(1);
						long winMoney = p.getLong(2);
						players[i] = new PlayerInfo(ply, currentMoney, winMoney);
					}
					final Card fSavedCards[] = savedCards;
					uiHandler.post(new Runnable() {

						@Override
						public void run ()
						{
							// The user's cards go back onto their own seat before any result is
							// shown; a user without a seat is skipped.
							PlayerSeat own = (PlayerSeat) seats.get(app.getUserProfile().message);
							if (own != null) {
								own.returnCards(fSavedCards);
							}
						}
					});

					// This pause of one second lets the reveal and the returned cards appear
					// before the first stage.
					synchronized (pauseLock) {

						try {
							pauseLock.wait(1000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Each stage is posted only when its array is non-empty, and this thread then
					// blocks for its duration. With all stages present the sequence takes about
					// 1000 + 5 × showChiDuration + showChiFinalDuration ms. A notify on pauseLock
					// shortens a wait, and an interruption is only printed.
					if (playerSpecialWins.length > 0) {
						uiHandler.post(new ShowResultsTask(MauBinhActivity.this, playerSpecialWins));
						synchronized (pauseLock) {
							try {
								pauseLock.wait(showChiDuration);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					if (playerChiZeros.length > 0) {
						uiHandler.post(new ApplyResultsTask(MauBinhActivity.this, playerChiZeros));
						synchronized (pauseLock) {

							try {
								pauseLock.wait(showChiDuration);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					if (playerChiOnes.length > 0) {
						uiHandler.post(new ApplyResultsLoopTask(MauBinhActivity.this, playerChiOnes));
						synchronized (pauseLock) {

							try {
								pauseLock.wait(showChiDuration);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					if (playerChiTwos.length > 0) {
						uiHandler.post(new ApplyResultsRetryTask(MauBinhActivity.this, playerChiTwos));
						synchronized (pauseLock) {

							try {
								pauseLock.wait(showChiDuration);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					if (playerOveralls.length > 0) {
						uiHandler.post(new ShowRoundResultsTask(MauBinhActivity.this, playerOveralls));
						synchronized (pauseLock) {

							try {
								pauseLock.wait(showChiDuration);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					// This final stage runs only when finished players exist. It shows each finished
					// player's money and the final result panel, plays the coin sound and pauses
					// for the longer final duration.
					if (players.length > 0) {
						uiHandler.post(new MauBinhResultApplier(MauBinhActivity.this, players, fSavedCards, playerSpecialWins, playerChiZeros, playerChiOnes, playerChiTwos, playerOveralls));
						// The coin sound is played from this thread right after the final stage is
						// posted, not from the posted task.
						SoundManager.getInstance(getApplicationContext()).playSound(SOUND_COINS);
						synchronized (pauseLock) {

							try {
								pauseLock.wait(showChiFinalDuration);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					// After the last stage the round is over: the reset runs on the UI thread, and
					// seats are refreshed after it.
					isPlaying = false;
					pendingResults = null;
					pendingIndex = 0;
					uiHandler.post(new Runnable() {

						@Override
						public void run ()
						{
							new MauBinhResetTableRunnable(MauBinhActivity.this).run();
							refreshSeats();
						}
					});
				} catch (JSONException e) {
					Logger.logError(tag, "Error:" + e.getMessage(), e);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * pendingAction2 works as a small state machine. MIN_VALUE means the check is off and
	 * MAX_VALUE means it is armed (applyRecord sets this at its end); 0 to 2 count retries. When
	 * the number of dealer seats is not exactly one, onGameResult is called, up to three times in
	 * all. Example: armed, two dealers → set to 0, call, 1; still wrong → call, 2; → call, 3; next
	 * wrong check → MIN_VALUE. Exactly one dealer also switches the check off.
	 */
	private void checkMasterSeat ()
	{
		if (pendingAction2 != Integer.MIN_VALUE) {
			int count = 0;
			for (SeatGeneral seat : seats.values()) {
				MauBinhSeat s = (MauBinhSeat) seat;
				if (s.isDealer()) {
					count++;
				}
			}
			if (count != 1) {
				Logger.logTagged(tag, "Table has more one master..............................................");
				if (pendingAction2 == Integer.MAX_VALUE) {
					pendingAction2 = 0;
				}

				if (pendingAction2 < 3) {
					onGameResult(gameId, tableId, seats.containsKey(app.getUserProfile().message));
					pendingAction2++;
				} else {
					pendingAction2 = Integer.MIN_VALUE;
				}
			} else {
				pendingAction2 = Integer.MIN_VALUE;
			}
		}
	}

	// Runs off the UI thread: deals the round start received as a JSON reply.
	private void onRoundStarted (ObjectPacket packet) throws JSONException
	{
		// Reply layout: 0 code, 1 message, 2 the starter's cards, 3 the seat list.
		JSONArray array = packet.getJsonArray("ok");
		syncSeats(array.getJSONArray(3));
		prepareGame();
		// The half-second pause follows prepareGame's posted refresh, before the deal is posted.
		synchronized (pauseLock) {
			try {
				pauseLock.wait(500L);
			} catch (InterruptedException e) {
			}
		}
		final int code = array.getInt(0);
		final String message = array.getString(1);
		// The starter's own 13 cards are at index 2; its countdown starts with the sort layout.
		uiHandler.post(new MauBinhTimerTask(this, 0));
		uiHandler.post(new MauBinhResultRunnable(this, array, 0, app.getUserProfile().message));
		uiHandler.post(new Runnable() {
			@Override
			public void run ()
			{
				// A nonzero code means the server attached a notice to the start.
				if (code != 0) {
					showNetworkNotice(message);
				}
			}
		});
		try {
			// Every other active seat gets 13 deal runnables, staggered by the resource delay × i;
			// with a delay of 100 they fire at 0, 100, …, 1200 ms. The user's own seat is skipped
			// because its cards come from index 2.
			for (SeatGeneral s : seats.values()) {
				final MauBinhSeat seat = (MauBinhSeat) s;
				Logger.logDebug(tag, "Deal: " + seat.getPlayerInfo().message + ", " + seat.active);
				if (seat.active && !seat.playerInfo.message.equals(app.getUserProfile().message)) {
					for (int i = 0; i < 13; i++) {
						uiHandler.postDelayed(new MauBinhDealRunnable(this, seat), getResources().getInteger(R.integer.MaubinhSendingPlayingCardDurationDelay) * i);
					}
				}
			}
		} catch (Exception ex) {
			Logger.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
		}
		// This thread waits up to five seconds for the deal animation before the table is marked
		// as playing.
		synchronized (pauseLock) {
			try {
				pauseLock.wait(5000L);
			} catch (InterruptedException e) {
			}
		}
		isPlaying = true;
		uiHandler.post(new Runnable() {
			@Override
			public void run ()
			{
				refreshSeats();
			}
		});
	}

	/**
	 * The array is not read; only the seats are refreshed.
	 */
	void postTableUpdate (final JSONArray array)
	{
		uiHandler.post(new Runnable() {
			@Override
			public void run ()
			{
				refreshSeats();
			}
		});
	}

	@Override
	protected final void prepareGame ()
	{
		// isPlaying is set on the calling thread at once, while the refresh waits for the UI
		// thread.
		isPlaying = true;
		uiHandler.post(new Runnable() {
			@Override
			public void run ()
			{
				refreshSeats();
			}
		});
	}

	@Override
	protected final SeatGeneral createSeat (String playerId, long bet, long money, int position, String nickname, String itemJson, boolean ready)
	{
		Logger.logDebug(tag, "addplayer: " + playerId + ", " + ready);
		int index;
		// Relative index: the first seat gets 0. If the user is seated, positions are computed
		// from the user's seat; otherwise they are computed from whichever seat the enumeration
		// returns first.
		if (seats.isEmpty()) {
			index = 0;
		} else if (seats.containsKey(app.getUserProfile().message)) {
			index = getRelativeSeatPosition(seats.get(app.getUserProfile().message), position);
		} else {
			index = getRelativeSeatPosition((SeatGeneral) seats.elements().nextElement(), position);
		}
		final MauBinhSeat seat = createSeat(playerId, index);
		if (seat != null) {
			seat.setAvatarClickCallback(chatListener);
			seat.setGiftClickListener(new MauBinhSeatClickListener(this, seat));
			// stateFlag keeps the absolute server position, while index is only the on-screen
			// slot.
			seat.stateFlag = position;
			seat.setPlayer(new TimedMessage(playerId, money, nickname), playerId.equals(app.getUserProfile().message));
			try {
				// A gift that cannot be parsed is printed and the seat is kept without it.
				seat.setGift(new ShopItem(new JSONObject(itemJson)), getWindowManager());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			seat.setActive(ready);
			seat.addObserver(seatObserver);
			// The seat is put into the map before checkMasterSeat runs, so it is counted.
			seats.put(playerId, seat);
			seatHolderView.removeSeat(index);
			// When seatManager refuses the seat, onGameResult is called. The user's own accepted
			// seat is moved out of the shared container into its own wrapper.
			if (!seatManager.addSeat(seat)) {
				onGameResult(gameId, tableId, seats.containsKey(app.getUserProfile().message));
			} else if (seat.getPlayerInfo().message.equals(app.getUserProfile().message)) {
				seatManager.container.removeView(seat);
				userSeatWrapper.addView(seat);
			}
			seat.onStateChanged(isPlaying && seat.active, seat.playerInfo.message.equals(app.getUserProfile().message));
			checkMasterSeat();
		}
		return seat;
	}

	@Override
	public final void applyRecord (GameRecord data)
	{
		// The master check is switched off while seats are rebuilt, so each createSeat does not
		// trigger retries. It is armed again at the end.
		new MauBinhResetTableRunnable(MauBinhActivity.this).run();
		pendingAction2 = Integer.MIN_VALUE;

		// The seats and controls are cleared first; applyState(-1) is the control state used for a
		// playing user without a sortable hand.
		clearSeats();
		actionControls.applyState(-1);
		profile = null;
		boolean playing = data.active;
		isPlaying = playing;
		if (data.tableData != null) {
			profile = (Profile) data.tableData;
			PlayerSeat playerSeat = null;
			String playerId = app.getUserProfile().message;
			// The user is ready (can sort) when no round is running or the profile's gems flag is
			// 1.
			boolean toSort = !playing || (playing && profile.gems == 1);
			// The own seat is created before the others so that their relative positions are
			// computed from it.
			playerSeat = (PlayerSeat) createSeat(playerId, 0L, profile.balance, profile.status, profile.name, profile.rawJson, toSort);
			playerSeat.setSelectedState(profile.verified);
			if (profile.verified) {
				lockButton.setVisibility(View.VISIBLE);
				lockButton.setImageResource(dialogState == 0 ? R.drawable.gameiconunlock : R.drawable.gameiconlock);
			}

			// Between rounds the revealed state mirrors the gems flag.
			if (!isPlaying)
				playerSeat.setRevealed(profile.gems == 1);
			playerSeat.onStateChanged(isPlaying && playerSeat.active, true);
			if (isPlaying) {
				if (playerSeat.active) {
					playerSeat.onTimeChanged(data.level);
				}
			}
		}
		// Items may contain null gaps; each non-null entry is a PlayerItem that becomes a seat.
		for (int index = 0; index < data.items.length; index++) {
			if (data.items[index] != null) {
				PlayerItem p = (PlayerItem) data.items[index];
				createSeat(p.key, 0L, p.amount, p.index, p.label, p.metadata, (
					!isPlaying || p.score == 1));
				MauBinhSeat s = (MauBinhSeat) seats.get(p.key);
				if (!isPlaying) {
					s.setRevealed(!isPlaying &&  p.score == 1);
				}
				s.setSelectedState(p.vip);
				s.onStateChanged(isPlaying && s.active, s.playerInfo.message.equals(app.getUserProfile().message));
				// The pending count shows the player's rank only while they are active in a
				// running round, and otherwise 0.
				s.setPendingCount(isPlaying && s.active ? p.rank : 0);
				if (isPlaying) {
					// Active players in a running round show status 201 with their cards hidden
					// and the flag cleared.
					if (s.active) {
						s.showStatus(201);
						s.setCardsHidden(true);
						s.flagged = false;
					}

				}
			}
		}
		PlayerSeat playerSeat = (PlayerSeat) seats.get(app.getUserProfile().message);
		// A running round shows the countdown from data.level; an active seated user is also put
		// straight into the sort layout.
		if (isPlaying && playerSeat != null && playerSeat.active) {
			timer.setVisibility(View.VISIBLE);
			timer.showMessage("", data.level);
			setLayoutToUserSort(true);
			playerSeat.onTimeChanged(data.level);
		} else if (isPlaying) {
			timer.setVisibility(View.VISIBLE);
			timer.showMessage("", data.level);
		}
		if (profile != null) {
			// A seated user's controls follow the gems flag and verification, while a spectator
			// gets state 5.
			updateControlState(profile.gems, (int) data.expiry, profile.verified);
		} else {
			actionControls.applyState(5);
		}
		refreshSeats();
		if (tableInfo != null) {
			tableInfo.setText(GameNames.getGameName(gameId, getApplicationContext()) + ": "
				+ NumberFormatUtils.formatCompact(data.bet));
		}
		if (seatOrderButton != null) {
			// The seat-order button is shown only when the user has no seat in this record.
			seatOrderButton.setVisibility(data.tableData != null ? View.GONE : View.VISIBLE);
		}
		pendingAction2 = Integer.MAX_VALUE;
	}

	/**
	 * verifiedStorage 1 gives state 4 during play and 0 between rounds. verifiedStorage 0 gives -1
	 * during play, and 2 (verified) or 1 between rounds. Any other value leaves the controls
	 * unchanged, and expiry is only logged.
	 */
	public final void updateControlState (int verifiedStorage, int expiry, boolean verified)
	{
		Logger.logDebug(tag, "Check: " + verifiedStorage + ", " + expiry + ", " + verified);
		if (verifiedStorage == 1) {
			if (isPlaying) {
				actionControls.applyState(4);
			} else {
				actionControls.applyState(0);
			}
		} else if (verifiedStorage == 0) {
			if (isPlaying) {
				actionControls.applyState(-1);
			} else {
				if (verified) {
					actionControls.applyState(2);
				} else {
					actionControls.applyState(1);
				}
			}

		}
	}

	void setLayoutToUserSort (boolean toSort)
	{
		Logger.logTagged(tag, "setLayoutToUserSortBinh: tosort = " + toSort);
		// Sorting hides the timer, shows the tap-to-close overlay and darkens the user area with
		// 0xA0 alpha black; leaving sorting reverses all three.
		timer.setVisibility(toSort ? View.GONE : View.VISIBLE);
		markWrapper.setVisibility(toSort ? View.VISIBLE : View.GONE);
		userSeatLayout.setBackgroundColor(toSort ? 0xA0000000 : 0x00000000);
		PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
		if (toSort) {
			seat.setCardsVisible(true);
		} else {
			// When leaving sorting, own cards are hidden only for an active seat; state 8 replaces
			// the sort controls (4).
			if (seat != null && seat.active) {
				seat.setCardsVisible(false);
			}
		}

		if (toSort) {
			actionControls.applyState(4);
		} else {
			actionControls.applyState(8);
		}

	}

	/**
	 * Index into pendingResults; the code here only resets it and reads entry 0.
	 */
	int pendingIndex = 0;
	/** Set once the user asked for an arrangement (auto, submit or done); cleared by the table reset. */
	boolean chiShown = false;

	/** Reopens sorting with the groups the server sent back: the user's cards move back into them. */
	final void enableSort (CardGroupData[] groups)
	{
		PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
		if (seat != null) {
			seat.moveCardsBack(groups);
		}
		// State 4 is the same control set that setLayoutToUserSort(true) shows.
		actionControls.applyState(4);
	}

	final void handleDealtCards (JSONArray packet) throws JSONException
	{

		// Layout: [code, message, groups], where each group is [cards, label].
		int code = packet.getInt(0);
		String message = packet.getString(1);

		JSONArray baiArray = packet.getJSONArray(2);
		CardGroupData d[] = new CardGroupData[baiArray.length()];
		for (int i = 0; i < baiArray.length(); i++) {
			d[i] = new CardGroupData();
			JSONArray chi = baiArray.getJSONArray(i);
			JSONArray cards = chi.getJSONArray(0);
			d[i].label = chi.getString(1);
			d[i].cards = Card.fromJsonArray(cards);
		}

		final int finalCode = code;
		final String finalMessage = message;
		final CardGroupData cd[] = d;
		uiHandler.post(new Runnable() {
			@Override
			public void run ()
			{
				// Code 1 shows the notice and reopens sorting only for exactly three groups. Codes
				// -1, -2, -4 and -5 reopen sorting with whatever groups came back. Code -3 shows
				// state 8 and the notice, and other codes do nothing.
				switch (finalCode) {
					case 1:
						showNetworkNotice(finalMessage);
						if (cd != null && cd.length == 3) {
							enableSort(cd);
						}

						break;
					case -1:
					case -2:
					case -4:
					case -5:// invalid arrangement
						enableSort(cd);
						showNetworkNotice(finalMessage);
						break;

					case -3:
						// time is up
						actionControls.applyState(8);
						long millis = getResources().getInteger(R.integer.AutoMoveToNextGameDisplayMessage);
						showNetworkNotice(finalMessage);
						break;
				}
			}
		});
	}

	@Override
	protected final void handleGameMessage (ObjectPacket data) throws JSONException
	{
		JSONArray ok = data.getJsonArray("ok");
		GameRecord table = GameTableDataFactory.createTableData(ok, true, gameId);
		// The new record keeps the old title and subtitle. When it has no tableData, the previous
		// summary is applied again.
		if (table.tableData != null) {
			table.title = tableData.title;
			table.subtitle = tableData.subtitle;
			tableData = (TableSummary) table;
		}
		applyRecord(tableData);
	}

	@Override
	public final int removePlayer (String playerId)
	{
		// The own seat lives in userSeatWrapper rather than the shared container, so the wrapper
		// is emptied before the base removal.
		if (playerId.equals(app.getUserProfile().message)) {
			userSeatWrapper.removeAllViews();
		}
		final int removed = super.removePlayer(playerId);
		// A departure can change the dealer count, so the master check is run again.
		checkMasterSeat();
		return removed;
	}


	@Override
	protected final BaiVietSeat createSeatView (String playerId, int index)
	{
		return createSeat(playerId, index);
	}

	private MauBinhSeat createSeat (String playerId, int index)
	{
		MauBinhSeat s = null;
		// The user's seat is a PlayerSeat at initialSeatType; tapping it during play opens the
		// sort layout. Other players get a plain MauBinhSeat at the relative index.
		if (playerId.equals(app.getUserProfile().message)) {
			s = new PlayerSeat(getApplicationContext());
			((PlayerSeat) s).setSeatIndex(initialSeatType);
			((PlayerSeat) s).setListener(new MauBinhSeatCallback(this));
			((PlayerSeat) s).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick (View v)
				{
					if (isPlaying) {
						setLayoutToUserSort(true);
					}
				}
			});
		} else {
			s = new MauBinhSeat(getApplicationContext());
			s.setSeatIndex(index);
		}
		return s;
	}

	/** A seat's status names the table's owner at index 6: its seat is marked, and the owner gets the lock and start. */
	@Override
	public final void onStatus (JSONArray messages) throws JSONException
	{
		super.onStatus(messages);
		// Index 6 of the status array is the owner id, handled later on the UI thread.
		uiHandler.post(new SeatStateTask2(this, messages.getString(6)));
	}

	@Override
	public final void startNextPlayer (int pos)
	{
	}

	@Override
	protected final void bindListeners ()
	{
		super.bindListeners();
		// The game listener is attached after the base bindings, once actionControls has been
		// bound.
		actionControls.setListener(new GameActionListener(this));
	}

	@Override
	public final void onAsyncMessage (ArrayPacket packet)
	{
	}

	@Override
	public final void onTurnStarted (SeatGeneral seat)
	{

	}

	@Override
	protected final void initActionControls (GameActionControls actionControls)
	{
	}

	@Override
	protected final void onGameState (JSONArray packet)
	{
		super.onGameState(packet);
		PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
		// On a game-state update an active, seated user in a running round leaves sorting and gets
		// controls state 5.
		if (seat != null && isPlaying && seat.active) {
			setLayoutToUserSort(false);
			actionControls.applyState(5);
		}
		// The timer stays visible only while a round runs and it is still counting.
		if (!isPlaying || !timer.isCounting()) {
			timer.hide();
		}
	}

	@Override
	public final void onList (JSONArray packet)
	{

	}

	@Override
	protected final void bindViews ()
	{
		super.bindViews();
		seatHolderView.setGameType("MAUBINH");
		cardController = ((GameCardControllerMauBinh) findViewById(R.id.gamesendcard));
		actionControls = ((GameActionControlsMauBinh) findViewById(R.id.gameControlsView));
		markWrapper = findViewById(R.id.mark_wrapper);
		// Tapping the overlay closes sorting only during play and only for an active, seated user.
		markWrapper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v)
			{
				if (isPlaying) {
					PlayerSeat seat = (PlayerSeat) seats.get(app.getUserProfile().message);
					if (seat != null && seat.active) {
						setLayoutToUserSort(false);
					}
				}
			}
		});
		timer = ((TimeCounterMessage) findViewById(R.id.timer));
		userSeatLayout = (RelativeLayout) findViewById(R.id.user_seat);
		userSeatWrapper = (RelativeLayout) userSeatLayout.findViewById(R.id.user_seat_wrapper);
		DimensUtils.scaleView(timer);
		// The progress ring's thickness and padding are scaled separately from the timer view
		// itself.
		timer.getProgressView().thickness = DimensUtils.getScaledDimen(getApplicationContext(),
			R.dimen.dimen3);
		timer.getProgressView().padding = DimensUtils.getScaledDimen(getApplicationContext(), R.dimen.dimen7);
		DimensUtils.scaleView(userSeatWrapper);
		DimensUtils.scaleView(signalLevel);
		DimensUtils.scaleView(seatOrderButton);
		DimensUtils.scaleView(seatHolderView);
		DimensUtils.scaleView(cardController);
		DimensUtils.scaleView(seatManager.container);
		DimensUtils.scaleView(actionControls);
		DimensUtils.scaleView((View) tableInfo);
		DimensUtils.scaleView((ImageView) findViewById(R.id.table_img));

	}


	@Override
	protected final void setupLayout ()
	{
				// The reply goes to onRoundStarted, which blocks the thread it runs on for its
				// pauses; JSON errors are logged, and failure or timeout does nothing.
				GameRequest.sendEmptyList(new TransportCallback() {
					@Override
					public void onResult (ObjectPacket data) {
						try {
							onRoundStarted(data);
						} catch (JSONException e) {
							Logger.logError(tag, "Error:" + e.getMessage(), e);
						}
					}

					@Override
					public void onFailure (String message, int code) {

					}

					@Override
					public void onTimeout (String message, int code) {

					}
				});
	}

	protected final void sendCardsDelayed (final int position, final String userId, final Card[] cards)
	{
		Vector<Card> list = new Vector<Card>();
		for (int i = 0; i < cards.length; i++) {
			list.add(cards[i]);
			final int index = i;
			// One deal task per card is posted at delay × i. Each card except the last carries a
			// show-card callback, and the last carries the result callback with position and
			// userId; with 13 cards, indices 0 to 11 show and 12 finishes.
			final MessageCallback dealCallback = i < cards.length - 1 ? new MauBinhShowCardCallback(this, cards, index)
				: new MauBinhResultCallback(this, cards, index, position, userId);
			uiHandler.postDelayed(new MauBinhDealTask(this, cards, index, dealCallback), getResources().getInteger(R.integer.MaubinhSendingPlayingCardDurationDelay) * i);
		}
	}

	@Override
	public final void clearSeats ()
	{
		super.clearSeats();
		// The own seat is not in the base containers, so its wrapper is emptied separately.
		userSeatWrapper.removeAllViews();
	}

	/**
	 * Set by executeUserAutoMovement when pending results exist, and cleared when the round result
	 * arrives.
	 */
	boolean autoMovementActive = false;
	boolean waitingForResult = false;
	@Override
	public final void onList2 (final JSONArray data) throws JSONException {
		// Index 2 names the seat whose cards are hidden before the base handling, and index 5 the
		// user it concerns.
		final MauBinhSeat seat =  (MauBinhSeat) seats.get(data.getString(2));
				uiHandler.post(new Runnable() {
			@Override
			public void run () {// clear all cards of the seat
				if (seat != null) {
					seat.setCardsVisible(false);
				}
			}
		});
		super.onList2(data);
		final String userId = data.getString(5);

		uiHandler.post(new Runnable() {
			@Override
			public void run () {
				// When the update concerns this user, the sort layout is closed.
				if (app.getUserProfile().message.equals(userId)) {
					setLayoutToUserSort(false);
				}
			}
		});
	}

	@Override
	public final void onUpdate2(final JSONArray packet) throws JSONException
	{
		final int req = packet.getInt(0);
		// Request 0 carries the seats at index 1; otherwise they are at index 4 and the existing
		// layout comment applies.
		if (req == 0) {
			syncSeats(packet.getJSONArray(1));
		} else {
			syncSeats(packet.getJSONArray(4));
		}
		prepareGame();
		synchronized (pauseLock) {
			try {

				pauseLock.wait(500L);
			} catch (InterruptedException e) {
			}
		}
				// Only a type-1 update starts the countdown, with the message, and deals the
				// user's own cards when that array is non-empty.
				if (req == 1) {
					final int count = packet.getInt(1);
					final String message = packet.getString(2);
					uiHandler.post(new Runnable() {

						@Override
						public void run () {
							timer.setVisibility(View.VISIBLE);
							timer.showMessage(message, count);
						}
					});
					// [1, seconds, message, own cards, seats]: a player of the round gets 13 cards
					if (packet.getJSONArray(3).length() > 0) {
						uiHandler.post(new CardsDealTask(this, packet, 0, app.getUserProfile().message));
					}
				}
		try {
			for (SeatGeneral s : seats.values()) {
				final MauBinhSeat seat = (MauBinhSeat) s;
				// Other active seats get the same 13 staggered deal animations as in
				// onRoundStarted.
				if (seat.active && !seat.playerInfo.message.equals(app.getUserProfile().message)) {
					for (int i = 0; i < 13; i++) {
						int start = getResources().getInteger(R.integer.MaubinhSendingPlayingCardDurationDelay);
						uiHandler.postDelayed(new MauBinhDealRunnable(this, seat), start * i);
					}
				}
			}

		} catch (Exception ex) {
			Logger.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
		}
		// For a type-1 update while active, this thread waits up to 20 seconds, or less if
		// pauseLock is notified, before the table counts as playing.
		if (isActive && req == 1) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(20000L);
				} catch (InterruptedException e) {
				}
			}
		}
		isPlaying = true;
		final int finalReq = req;
		uiHandler.post(new Runnable() {
			@Override
			public void run () {
				refreshSeats();
			}
		});
	}

	@Override
	public final void onJsonResult (ObjectPacket packet) throws JSONException {
		// Status 0 is the reply to a submitted hand, 2 a single arrangement reply and 4 a list of
		// such replies.
		switch (packet.status) {
			case 0:
				JSONArray data = packet.getJsonArray("ok");
				int code = data.getInt(0);
				String message = data.getString(1);
				// A negative code returns the saved cards from index 2 to the user's seat. Code -3
				// also switches the controls to state 8; every code shows the notice.
				if(code < 0) {
					// submitting the hand failed
					final Card savedCards[] = Card.fromJsonArray(data.getJSONArray(2));
					final int finalCode = code;
					final String finalMessage = message;
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							PlayerSeat own = (PlayerSeat) seats.get(app.getUserProfile().message);
							if (own != null) {
								own.returnCards(savedCards);
							}
							switch (finalCode) {
								case -3:
									// time is up
									actionControls.applyState(8);
									long millis = getResources().getInteger(R.integer.AutoMoveToNextGameDisplayMessage);
									showNetworkNotice(finalMessage);
									break;
								default:
									showNetworkNotice(finalMessage);
									break;
							}
						}
					});
					break;
				}
				// On success the groups are parsed, and the controls move to state 8 with the
				// server message.
				JSONArray baiArray = data.getJSONArray(2);
				CardGroupData d[] = new CardGroupData[baiArray.length()];
				for (int i = 0; i < baiArray.length(); i++) {
					d[i] = new CardGroupData();
					JSONArray chi = baiArray.getJSONArray(i);
					JSONArray cards = chi.getJSONArray(0);
					d[i].label = chi.getString(1);
					d[i].cards = Card.fromJsonArray(cards);
				}
				final int finalCode = code;
				final String finalMessage = message;
				final CardGroupData cd[] = d;
				uiHandler.post(new Runnable() {
					@Override
					public void run() {

						actionControls.applyState(8);
						showNetworkNotice(finalMessage);

					}
				});
				break;
			case 2:
				handleDealtCards(packet.getJsonArray("ok"));
				break;
			case 4:
				// The whole list is kept, and only its first entry is handled now; an empty list
				// just stores it.
				pendingResults = packet.getJsonArray("ok");
				pendingIndex = 0;
				if (pendingIndex < pendingResults.length()) {
					handleDealtCards(pendingResults.getJSONArray(pendingIndex));
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected final void restoreRecord (GameRecord data)
	{

	}
	@Override protected final void setupCards (Card[] cards)
	{

	}

	protected final void executeUserAutoMovement() {
		Logger.logDebug(tag, "executeUserAutoMovement: " + autoMovementActive);
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					MauBinhSeat s = (MauBinhSeat) seats.get(app.getUserProfile().message);
					// A flagged own seat has its flag cleared and its cards hidden before
					// auto-movement is considered.
					if (s != null && s.flagged) {
						s.flagged = false;
						s.setCardsVisible(false);
					}

					// Auto-movement is switched on only while status-4 replies are pending; the
					// end-of-round packet switches it off again.
					if (pendingResults != null) {
						synchronized (syncLock) {
							autoMovementActive = true;
						}
					}
				}
			});
	}
}
