/*
 * Turns server pushes for a two-seat card table into seat and table changes, with subclasses
 * supplying the seat views, card setup and layout. Network callbacks parse the JSON and hand view
 * work to uiHandler or runOnUiThread, which run the posted tasks in order. Seats live in the
 * shared seats table keyed by user id. createSeat places each seat relative to the local player's
 * seat, or to whichever seat the enumeration yields first if the local player has none. onUpdate2
 * syncs seats before prepareGame, then may block on pauseLock while cards are parsed. The activity
 * registers as the binary listener in onStart and unregisters in onDestroy.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.games.GameActivity;
import com.ixnevan.net.BinaryListener;
import com.ixnevan.net.ServerPush;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaiVietActivity extends GameActivity implements
		BinaryListener {
	public final int seatCount = 2;

	protected GameResultAlertController resultAlertController;
	protected ImageButton lockButton;
	protected int dialogState;
	Dialog dialog;

	public BaiVietActivity() {
		dialogState = 0;
		dialog = null;
	}

	/* scale the view's width by the screen ratio */
	public static void updateScale(View v) {
		// The cast is unchecked, so the view must carry RelativeLayout params. The params object
		// is changed in place, so calling this twice scales the width twice.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		params.width *= DimensUtils.ratio;
	}

	protected void prepareGame() {
		// The flag is set before the refresh is posted, so the refresh sees the table as playing.
		isPlaying = true;
		uiHandler.post(new RefreshSeatsRunnable(this));
	}

	/**
	 * A null view from createSeatView aborts before anything is registered. Otherwise the seat is
	 * wired, stored under userId (a duplicate id replaces the earlier seat) and handed to
	 * seatManager.
	 */
	@Override
	protected SeatGeneral createSeat(String userId, long userScore,
			long cashValue, int seatIndex, String iconString, String dataString,
			boolean requiresUpdate) {
		int position;
		if (seats.isEmpty()) { // first time init
			position = 0;
		} else {
			if (seats.containsKey(app.getUserProfile().message)) { // already find self
															// seat
				final SeatGeneral mySeat = seats.get(app.getUserProfile().message);
				position = getRelativeSeatPosition(mySeat, seatIndex);
			} else { // no self seat yet, use the first seat as pivot
				final SeatGeneral pivotSeat = seats.elements().nextElement();
				position = getRelativeSeatPosition(pivotSeat, seatIndex);
			}
		}

		final BaiVietSeat seat = createSeatView(
				userId, position);
		if (seat == null) {
			return null;
		}
		seat.setAvatarClickCallback(chatListener);
		seat.setGiftClickListener(new SeatClickListener(this, seat));
		// The server seat index is kept on the seat because getRelativeSeatPosition reads it from
		// the pivot seat when placing later seats.
		seat.stateFlag = seatIndex;
		seat.setPlayer(new TimedMessage(userId, cashValue, iconString),
					   userId.equals(app.getUserProfile().message));
		// A malformed gift string is only logged, and the seat is still created without a gift.
		try {
			seat.setGift(new ShopItem(new JSONObject(dataString)),
					getWindowManager());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		seat.setActive(requiresUpdate);
		seat.addObserver(seatObserver);
		seats.put(userId, seat);
		seatHolderView.removeSeat(position);

		// show message
		if (!seatManager.addSeat(seat)) {
			onGameResult(gameId, tableId,
							seats.containsKey(app.getUserProfile().message));
		}
		// The seat shows as in play only when a game is running and it was created active.
		seat.onStateChanged(isPlaying && seat.active,
				seat.playerInfo.message.equals(app.getUserProfile().message));
		return seat;
	}

	@Override
	public final void updateTimer(long newScore) {
		super.updateTimer(newScore);
		final BaiVietSeat seat = (BaiVietSeat) seats
				.get(app.getUserProfile().message);
		// The cash update is skipped when the local player has no seat.
		if (seat != null) {
			seat.setCash(newScore);
		}
	}

	protected abstract void setupCards(Card[] orderedCards);

	/* display user list at result */
	protected final void showPlayerList(ArrayPacket packet)
			throws JSONException {
		final ArrayList<String[]> players = new ArrayList<String[]>();
		// Each entry becomes a row of user, money1 and note. A missing key throws and drops the
		// whole list.
		for (int i = 0; i < packet.array.length(); i++) {
			final JSONObject player = packet.array.getJSONObject(i);
			players.add(new String[] { player.getString("user"),
					player.getString("money1"), player.getString("note") });
		}
		runOnUiThread(new ShowResultDialogRunnable(this, players));
	}

	@Override
	public final void onError(String message, int errorCode) {
		uiHandler.post(new SetSeatStateRunnable(this, message, errorCode));
	}

	protected abstract BaiVietSeat createSeatView(String playerId,
			int position);

	@Override
	protected void onGameState(JSONArray messages) {
		super.onGameState(messages);
		runOnUiThread(new HideViewRunnable(this));
	}

	@Override
	public void onStatus(JSONArray messages) throws JSONException {
		super.onStatus(messages);
		// The seat update is posted only when element 0 is zero. The reset for the player id at
		// index 6 is always posted, after the update.
		final boolean isFirstTime = messages.getInt(0) != 0;

		if (!isFirstTime) {
			uiHandler.post(new UpdateSeatRunnable(this, messages));
		}
		final String playerId = messages.getString(6);
		uiHandler.post(new ResetSeatsRunnable(this, playerId));
	}

	protected final void restoreSeat(JSONArray userStatus) throws JSONException {
		// The array is read by position: id, score, selected state, data flag, server seat index,
		// icon, and an optional gift string at index 6 that defaults to "{}".
		final String playerId = userStatus.getString(0);
		final long score = userStatus.getLong(1);
		final boolean playerState = userStatus.getBoolean(2);
		final int dataFlag = userStatus.getInt(3);
		final int seatIndex = userStatus.getInt(4);
		final String iconString = userStatus.getString(5);
		String dataString;
		try {
			dataString = userStatus.getString(6);
		} catch (JSONException e) {
			dataString = "{}";
		}

		final BaiVietSeat seat = (BaiVietSeat) createSeat(
				playerId, 0, score, seatIndex, iconString, dataString, true);
		if (seat != null) {
			seat.onStateChanged(false, playerId.equals(app.getUserProfile().message));
			seat.addObserver(seatObserver);
			if (playerState) {
				seat.setSelectedState(playerState);
			} else {
				// An unselected seat shows as revealed only between games and only when the data
				// flag is 1.
				seat.setRevealed(!isPlaying && dataFlag == 1);
			}
		}
	}

	@Override
	public void onUpdate2(JSONArray gameData) throws JSONException {
		// Seats are synced first so prepareGame refreshes the current seat set.
		syncSeats(gameData.getJSONArray(3));
		
		final int status = gameData.getInt(0);

		prepareGame();

		// With status 1 this thread waits up to 20 seconds, or until notified, so card parsing can
		// finish first. The wait is skipped when the activity is inactive, and an interrupt only
		// ends it early.
		if (status == 1) {
			uiHandler.post(new ParseCardsRunnable(this, gameData));
			if (isActive) {
				synchronized (pauseLock) {
					try {
						pauseLock.wait(20000L);
					} catch (InterruptedException e) {
					}
				}
			}
		}

		// The next player id is read from index 1 after any wait, so the turn task posted next
		// runs after the cards are shown.
		setNextPlayerId(gameData.getString(1));

		uiHandler.post(new RunTaskRunnable(this));

		uiHandler.post(new DismissDialogRunnable(this));
	}

	public final void syncSeats(JSONArray userStates) {
		try {
			final Hashtable<String, Object> seatIds = new Hashtable<String, Object>();
			// Collects the user ids at index 0 of each state entry. Any held seat whose id is
			// absent gets an InvokeStringRunnable before the full list is posted for update.
			for (int i = 0; i < userStates.length(); i++) {
				seatIds.put(userStates.getJSONArray(i).getString(0),
						new Object());
			}
			final Enumeration<String> e = seats.keys();
			while (e.hasMoreElements()) {
				final String id = e.nextElement();
				if (!seatIds.containsKey(id)) {
					uiHandler
							.post(new InvokeStringRunnable(this, id));
				}
			}

			uiHandler.post(new UpdateSeatsRunnable(this, userStates));
		} catch (JSONException e) {
			
		}
	}

	@Override
	protected void bindViews() {
		super.bindViews();

		resultAlertController = (GameResultAlertController)findViewById(R.id.gameResultAlertController);
		lockButton = (ImageButton) findViewById(R.id.buttonLock);

		lockButton.setOnClickListener(new ToggleClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServerPush.getInstance().removeBinaryListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ServerPush.getInstance().setBinaryListener(this);
	}

	/* check all seats is ready */
	protected final boolean allSeatsReady() {
		// Returns false at the first seat that is neither active2 nor ready, posting the confirm
		// dialog once. An empty table counts as ready.
		for (final Enumeration<SeatGeneral> seatIter = seats.elements(); seatIter
				.hasMoreElements();) {
			final BaiVietSeat seat = (BaiVietSeat) seatIter.nextElement();
			if (!seat.isActive2() && !seat.isReady()) {
				uiHandler.post(new ShowConfirmDialogRunnable(this));
				return false;
			}
		}
		return true;
	}

	protected abstract void setupLayout();
}
