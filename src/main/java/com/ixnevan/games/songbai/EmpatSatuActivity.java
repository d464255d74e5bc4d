/*
 * Adapts the Phom table to the EMPATSATU variant. It handles the deal reply (slot13, flag 4) and
 * the lay-down reply (slot19, flag 3) itself and passes every other packet to PhomActivity.
 * Handlers running off the UI thread post animation tasks to uiHandler and then block on pauseLock
 * for a bounded time, so the animation can finish before the next step. Most handlers skip that
 * wait when the activity is inactive. The dealing flag is set after a deal or resync and cleared
 * when a card is played or discarded, a turn passes or the round ends. A drawn card ends with
 * requestNextRound sending a show-cards request with argument 4.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.empatsatu.customviews.EmpatSatuSeat;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.net.request.HandRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class EmpatSatuActivity extends PhomActivity {
	private final String TAG = "EmpatSatuActivity";
	boolean dealing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The ratio is computed before the superclass setup runs, so any scaling done during that
		// setup already uses it.
		DimensUtils.calculateRatio(this);
		super.onCreate(savedInstanceState);
	}

	final void requestNextRound() {
		try {
			// A JSON failure while building the request is only logged, and no request is sent.
			HandRequest.sendShowCards(new NotifyReplyHandler(this), 4);
		} catch (JSONException e) {
			Logger.logError(TAG, "Error:" + e.getMessage(), e);
		}
	}
	
	@Override
	protected final void prepareGame() {
		super.prepareGame();
		// The last played hand is cleared so the new round starts with nothing to beat. The start
		// task is posted after the superclass's seat refresh.
		lastPlayedHand = null;
		uiHandler.post(new EmpatSatuStartTask(this));
	}

	@Override
	public final void updateActionButtons(int animState, int newState,
			boolean isSeatReady) {
		// animState 1 picks state 20 (and enables the card controller) or 21 from newState while
		// playing, or 8 otherwise. animState 0 picks -1 while playing, 13 if the seat is ready, or
		// 9. Any other value changes nothing.
		if (animState == 1) {
			if (isPlaying) {
				if (newState == 0) {
					actionControls.applyState(20);
					cardController.setEnabled(true);
				} else if (newState == 1) {
					actionControls
							.applyState(21);
				}
			} else {
				actionControls.applyState(8);
			}
		} else if (animState == 0) {
			if (isPlaying) {
				actionControls.applyState(-1);
			} else if (isSeatReady) {
				actionControls.applyState(13);
			} else {
				actionControls.applyState(9);
			}
		}
	}

	@Override
	protected final void replayDealMoves(String fromPlayer, String toPlayer,
			long seatIndex, Card laidCards, int nextTurn, JSONArray userStatuses) {
		uiHandler.post(new PlayCardTask(this, toPlayer,
				fromPlayer, laidCards));

		// Waits up to 5 seconds, or until notified, for the posted play animation.
		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(5000);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	@Override
	public final void onJsonResult(ObjectPacket packet) throws JSONException {
		if (LocalizedText.arraysEqual(packet.data, CommandCodes.slot13)) {
			switch (packet.flag) {
			case 4:
				// The reply array holds the next player id at index 0 and the seat states at index
				// 2. Seats are synced before prepareGame, as in onUpdate2, so the refresh sees the
				// new seat set.
				final JSONArray data = packet.getJsonArray("ok");

				syncSeats(data.getJSONArray(2)); 
				prepareGame();
				uiHandler.post(new EmpatSatuDealCardsTask(this, data));

				if (isActive) {
					synchronized (pauseLock) {
						try {
							pauseLock.wait(5000);
						} catch (InterruptedException e) {
						}
					}
				}

				setNextPlayerId(data.getString(0));
				uiHandler.post(new EmpatSatuTimerLoggedTask(this));
				dealing = true;
				// If the local player moves first, the end task is queued after the timer task.
				// The branch returns without reaching the superclass handler.
				if (app.getUserProfile().message.equals(data.getString(0))) {
					uiHandler.post(new EmpatSatuEndTask(this));
				}
				return;
			default:
				break;
			}
		} else if (LocalizedText.arraysEqual(packet.data, CommandCodes.slot19) && packet.flag == 3) {
			// the lay-down's reply comes under the game's own code, read as Phom reads its own
			handleRoundEnd(packet.getJsonArray("ok"));
			// The server check timer is restarted after the round-end handling.
			serverCheckTimer.start();
			return;
		}
		super.onJsonResult(packet);
	}

	@Override
	protected final BaiVietSeat createSeatView(String username,
			int seatIndex) {
		final PhomSeat seat;
		// The local player always gets the player seat at fixed index 2, whatever position was
		// computed, and it carries the send-card listener and action controls. Opponents get
		// EmpatSatuSeat at the computed position, so this never returns null.
		if (username.equals(app.getUserProfile().message)) { // self seat
			seat = new com.ixnevan.games.songbai.empatsatu.customviews.PlayerSeat(
					getApplicationContext());
			seat.setSeatIndex(2);
			((com.ixnevan.games.songbai.phom.customviews.PlayerSeat) seat)
					.setSendCardListener(new SeatListener(this));
			((com.ixnevan.games.songbai.phom.customviews.PlayerSeat) seat)
					.setActionControls(actionControls);
		} else { // oponent seats
			seat = new EmpatSatuSeat(getApplicationContext()); 
			seat.setSeatIndex(seatIndex);

		}
		return seat;
	}

	@Override
	protected final void handleRejoin(ArrayPacket responses) throws JSONException {
		final JSONArray seatStates;
		// A reply with at least four elements carries the seat states at index 3. A shorter one
		// carries them at index 1 and marks the table as not playing.
		if (responses.array.length() >= 4) {
			seatStates = responses.getJsonArray(3);
		} else {
			seatStates = responses.getJsonArray(1);
			isPlaying = false;
		}

		uiHandler.post(new SeatStateUpdateTask(this, responses, seatStates));

		// This wait of up to 1 second runs even when the activity is inactive, so state updates
		// are posted and given time before seat values.
		synchronized (pauseLock) {
			try {
				pauseLock.wait(1000);
			} catch (InterruptedException e) {
				Logger.logError(TAG, "Error:" + e.getMessage(), e);
			}
		}

		uiHandler.post(new SeatValueUpdateTask(this, responses, seatStates));
	}

	@Override
	public final void onTurnStarted(SeatGeneral seat) {
		serverCheckTimer.cancel();
		// With no marked cards the controls go to state 20 and the card controller is enabled;
		// otherwise they go to 21. Marks are then cleared and the count reset for the new turn.
		actionControls.applyState(myState.cardCount == 0 ? 20 : 21);
		if (myState.cardCount == 0) {
			cardController.setEnabled(true);
		}
		// The cast requires the seat to be the local player seat built by createSeatView.
		for (CardView cardView : ((com.ixnevan.games.songbai.phom.customviews.PlayerSeat) seat)
				.getCardViews()) {
			cardView.setMarked(false);
		}
		myState.cardCount = 0;
	}

	@Override
	protected final void handleTableUpdate(ArrayPacket responses) {
		try {
			// Fields are read by position 0 to 5. A JSON error drops the whole update silently.
			replayDealMoves(responses.getString(0), responses.getString(1),
							responses.getLong(2), new Card(responses.getJsonArray(3)),
							responses.getInt(4), responses.getJsonArray(5));
		} catch (JSONException e) {
		}
	}

	@Override
	protected final void handleShowCards(ArrayPacket responses) {
		uiHandler.post(new PhomDealTask(this, responses));
	}

	@Override
	protected final void handlePlayCard(ArrayPacket responses) throws JSONException {
		dealing = false;
		// Index 1 is the seat that played and index 2 the card. If the seat is unknown, only the
		// wait task for the local player can be posted.
		final String seatId = responses.getString(1);
		final boolean passed = seatId.equals(app.getUserProfile().message);
		if(passed){
			uiHandler.post(new PhomWaitTask(this));
		}
		final Card laidCard = new Card(responses.getJsonArray(2));
		PhomSeat seat = (PhomSeat) seats.get(seatId);
		if (seat != null) {
			lastPlayedHand = laidCard;
			
			// A false flag at index 0 means the turn passes on: for example [false, "a", card,
			// "b"] sets "b" next, animates, waits up to 5 seconds, then posts the timer task. A
			// true flag for the local seat posts the set-state task instead.
			if (!responses.getBoolean(0)) {
				setNextPlayerId(responses.getString(3));
			}
			uiHandler.post(new EmpatSatuDealTask(this, seat, seatId,
					laidCard));

			if (isActive) {
				synchronized (pauseLock) {
					try {
						pauseLock.wait(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			if (!responses.getBoolean(0)) {
				uiHandler.post(new EmpatSatuTimerTask(this));
			} else {
				if (seatId.equals(app.getUserProfile().message)) {
					uiHandler.post(new EmpatSatuSetStateTask(this));
				}
			}
		}

	}

	@Override
	protected final void handleDiscard(ArrayPacket responses) throws JSONException {
		super.handleDiscard(responses);
		dealing = false;
	}

	@Override
	public final void onUpdate2(JSONArray gameData) throws JSONException {
		super.onUpdate2(gameData);
		dealing = true;
		if(app.getUserProfile().message.equals(gameData.getString(1))){
			uiHandler.post(new ResumeTurnTask(this));
		}
	}

	@Override
	protected final void handleTurnMove(JSONArray moveData)  {
		final Card drawnCard = new Card(moveData);

		uiHandler.post(new EmpatSatuDealToSeatTask(this, drawnCard));

		if (isActive) {
			synchronized (pauseLock) {
				try {
					pauseLock.wait(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// The request is sent from this thread after the draw animation has had up to 4 seconds.
		requestNextRound();
	}

	@Override
	protected final void bindViews() {
		super.bindViews();

		seatHolderView.setGameType("EMPATSATU");
		actionControls.layoutButtons();
		actionControls.setListener(new ActionListener(this));
		cardController.setListener(new EmpatSatuStartCallback(this));

		DimensUtils.scaleView(seatOrderButton);
		DimensUtils.scaleView(actionControls);
		DimensUtils.scaleView((View) tableInfo);
		DimensUtils.scaleView((ImageView) findViewById(R.id.table_img));

		DimensUtils.scaleView(seatHolderView);
		DimensUtils.scaleView(cardController);
		DimensUtils.scaleView(seatManager.container);
	}

	@Override
	protected final void handleNextTurn(JSONArray seatValues) throws JSONException {
		dealing = false;
		
		// Only EMPATSATU and EMPATSATUOPEN take this path; other ids use the Phom handling. The
		// local isActive read from index 0 shadows the field, and the wait runs regardless,
		// lasting the resource's play duration plus 10 ms.
		if (gameId.equals("EMPATSATU") || gameId.equals("EMPATSATUOPEN")) {
			Logger.logDebug(TAG, "empatsatu userdanhbai");
			uiHandler.post(new EmpatSatuWaitTask(this));
			final boolean isActive = seatValues.getBoolean(0);
			setNextPlayerId(seatValues.getString(1)); 
			final Card laidCard = new Card(seatValues.getJSONArray(2));
			uiHandler.post(new SendCardTask(this, laidCard, isActive));
			synchronized (pauseLock) {
				try {
					pauseLock.wait(getResources().getInteger(R.integer.phom_thoi_gian_danh_bai) + 10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			super.handleNextTurn(seatValues);
		}
	}

	@Override
	protected final void handleRoundEnd(JSONArray resultData) throws JSONException {
		super.handleRoundEnd(resultData);
		dealing = false;
	}

	@Override
	protected final void onNextTurn() {
		super.onNextTurn();
		// The end-if task is queued behind whatever the superclass posted for the next turn.
		uiHandler.post(new EmpatSatuEndIfTask(this));
	}
}
