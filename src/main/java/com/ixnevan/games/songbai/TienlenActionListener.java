/*
 * Maps timed UI event types to network requests and seat updates. Each request gets a response
 * listener that holds this object and reaches the activity through it. The boolean result tells
 * the caller whether the event was handled; types outside 0 to 7 return false. onStatus and
 * onDataReceived do nothing.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.TypedBetRequest;
import com.ixnevan.object.Card;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

final class TienlenActionListener implements AlertStateCallback {
	final TienlenActivity activity;

	TienlenActionListener(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStatus(int status) {
	}

	@Override
	public final boolean onDataReceived(HashMap<String, Object> data) {
		return false;
	}

	@Override
	public final boolean onTimedEvent(int eventType, long elapsedMs) {
		switch (eventType) {
			// Events 0 and 1 send the same flag request with true and false. They differ only in
			// the listener that handles the reply.
			case 0:
				try {
					GameRequest.sendFlag(new NewGameResponseListener(this), true);
				} catch (JSONException e) {
				}
				return true;
			case 1:
				try {
					GameRequest.sendFlag(new JoinResponseListener(this), false);
				} catch (JSONException e) {
				}
				return true;
			case 2:
				// If any seat is not ready, mode 2 is posted instead of running setupLayout.
				if (!this.activity.allSeatsReady()) {
					this.activity.uiHandler.post(new MenuOpenRunnable(this));
					return true;
				}

				this.activity.setupLayout();
				return true;
			case 3:
				// The turn timer stops before the play is sent, and PlayResponseListener restarts
				// it once a result or an error arrives.
				this.activity.serverCheckTimer.cancel();

				try {
					// A missing local seat returns false with the timer still cancelled. A null or
					// empty card list sets mode 4, shows the not-selected message and returns
					// false without sending.
					PlayerSeat selfSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
					if (selfSeat == null) {
						return false;
					}
					ArrayList<Card> cards = selfSeat.getCards();
					if (cards != null && cards.size() != 0) {
						TypedBetRequest.sendListWithType(new PlayResponseListener(this), cards, this.activity.gameId);
						return true;
					}

					this.activity.actionControls.applyState(4);
                    this.activity.showMessage(this.activity.getString(R.string.game_phom_havent_select_card_yet), -1);
					return false;
                } catch (Exception e) {
				}
				// Reached only after an exception in event 3; the event still counts as handled.
				return true;
			case 4:
				try {
					// Events 4, 6 and 7 send type codes 7, 1 and 6 respectively, together with
					// gameId.
					TypedBetRequest.sendWithType(new ErrorResultListener(this), 7, this.activity.gameId);
                } catch (JSONException e) {
					e.printStackTrace();
				}
				return true;
			// Precondition for event 5: the local user is seated, since both lookups are cast and
			// used without a null check.
			case 5:
				((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).clearAndRefresh();
				((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).resetCards();
				return true;
			case 6:
				try {
					TypedBetRequest.sendWithType(new BalanceResultListener(this), 1, this.activity.gameId);
				} catch (JSONException e) {
				}
				return true;
			case 7:
				// If showNextPendingDeal returns true, a panel refresh is posted and no request is
				// sent. Otherwise the type 6 request is sent.
				if (TienlenActivity.showNextPendingDeal(this.activity)) {
					this.activity.uiHandler.post(new PanelRefreshTask(this));
					return true;
				}

				try {
					TypedBetRequest.sendWithType(new GameResultListener(this), 6, this.activity.gameId);
				} catch (JSONException e) {
				}
				return true;
        }

		return false;
	}
}
