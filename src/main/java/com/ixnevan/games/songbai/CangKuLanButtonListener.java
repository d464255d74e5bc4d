/*
 * Dispatches the table's timed events by id to server requests and UI updates. Each request is
 * given a callback from this package that holds this listener, so replies reach the activity
 * through its listener field. UI work is posted to the activity's uiHandler rather than done
 * inline. The return value reports whether the event was handled.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.net.request.CardRequest;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.Card;

import java.util.HashMap;

import org.json.JSONException;

final class CangKuLanButtonListener implements AlertStateCallback {
    final CangKuLanActivity activity;

    CangKuLanButtonListener(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final boolean onDataReceived(HashMap<String, Object> hashMap) {
        return false;
    }

    @Override
    public final void onStatus(int i) {
    }

    @Override
    public final boolean onTimedEvent(int i, long time) {
        // Events 0 and 1 send the same flag request with opposite values. Their replies go to
        // ActionCallbackB and ActionCallbackC respectively. A JSON error while building either
        // request is swallowed, and true is still returned.
        switch (i) {
            case 0:
                try {
                    GameRequest.sendFlag(new ActionCallbackB(this), true);
                } catch (JSONException e) {
                }
                return true;
            case 1:
                try {
                    GameRequest.sendFlag(new ActionCallbackC(this), false);
                } catch (JSONException e2) {
                }
                return true;
            case 2:
                // When every seat is ready, the layout is set up again. Otherwise only the
                // controls are reset to state 2, on the UI thread.
                if (this.activity.allSeatsReady()) {
                    this.activity.setupLayout();
                } else {
                    this.activity.uiHandler.post(new ButtonStateRunnable(this));
                }
                return true;
            case 3:
                // The server check timer is cancelled before the card is sent. CardSelectCallback
                // starts it again once a result arrives.
                this.activity.serverCheckTimer.cancel();
                try {
                    // The seat is looked up by the user's profile message. If there is no such
                    // seat, the event is reported as not handled.
                    PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
                    if (playerSeat == null) {
                        return false;
                    }
                    Card topCard = playerSeat.getTopCard();
                    // With no top card, no request is sent. The controls move to state 4, a prompt
                    // is shown and the play button is re-enabled through the handler.
                    if (topCard == null) {
                        this.activity.actionControls.applyState(4);
                        this.activity.showMessage(this.activity.getString(R.string.game_phom_havent_select_card_yet), -1);
                        this.activity.uiHandler.post(new EnableControlRunnable(this));
                        return false;
                    }
                    // Any exception thrown while looking up the seat or sending is swallowed, and
                    // the event still returns true.
                    CardRequest.sendCardGameCard(new CardSelectCallback(this), topCard);
                } catch (Exception e3) {
                }
                return true;
            case 4:
                // The indicator is hidden on the UI thread before request type 7 is sent. Its
                // reply goes to ActionCallbackD.
                this.activity.uiHandler.post(new SeatDisableRunnable(this));
                try {
                    CardRequest.sendCardGame(new ActionCallbackD(this), 7);
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                return true;
            case 6:
                // Unlike the other handled events, event 6 leaves the switch with break and so
                // reaches the final return false, whether or not the send succeeded.
                this.activity.uiHandler.post(new OutTurnRunnable(this));
                try {
                    CardRequest.sendCardGame(new ActionCallbackA(this), 1);
                    break;
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    break;
                }
            case 7:
                // When the activity has another discard choice, the controls are set to state 4.
                // Otherwise a table request is sent. Both paths return true.
                if (CangKuLanActivity.nextDiscardChoice(this.activity)) {
                    this.activity.uiHandler.post(new ControlStateRunnable(this));
                    return true;
                }
                CangKuLanActivity.sendTableRequest(this.activity);
                return true;
            // Any other id, including 5, is reported as not handled.
            default:
                return false;
        }
        return false;
    }
}
