/*
 * Turns numeric timed-event codes from an alert into game actions for the card activity. Each code
 * sends a request with a reply handler bound to this listener, posts a small task to the
 * activity's uiHandler, or calls an activity method directly. The reply handlers and tasks reach
 * the activity through this listener's activity field, so this object is the shared link between
 * them. JSON errors from building a request are swallowed, except under code 14, which logs them.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.net.request.HandRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

final class ActionListener implements AlertStateCallback {
    final EmpatSatuActivity activity;

    ActionListener(EmpatSatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int status) {
    }

    @Override
    public final boolean onTimedEvent(int status, long time) {
        // Returns true when a code is handled. Returns false for unknown codes, when the user has
        // no seat (codes 11 and 12), and for an unusable card selection (code 12).
        switch (status) {
            case 7:
                try {
                    GameRequest.sendFlag(new TimerReplyHandler(this), true);
                } catch (JSONException ex) {
                }
                return true;
            case 8:
                try {
                    GameRequest.sendFlag(new PrimaryResultHandler(this), false);
                } catch (JSONException ex) {
                }
                return true;
            case 9:
                // Until every seat is ready, only the action controls are switched to state 13.
                // Once all seats are ready, the layout is set up instead.
                if (!activity.allSeatsReady()) {
                    activity.uiHandler.post(new ShowTurnTask2(this));
                    return true;
                }
                activity.setupLayout();
                return true;
            case 10:
                // Disabling card input is queued on uiHandler first, then the show-cards request
                // with argument 1 is sent.
                activity.uiHandler.post(new HideBusyTask2(this));
                try {
                    HandRequest.sendShowCards(new SecondaryReplyHandler(this), 1);
                } catch (JSONException ex) {
                }
                return true;
            case 11:
                activity.uiHandler.post(new HideBusyTask(this));
                try {
                    // The profile's message field is used here as the key for the user's seat.
                    PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
                    if (seat == null) {
                        return false;
                    }
                    ArrayList<Card> cards = seat.getCards();
                    // The seat's card list is copied into an array for the array-based request, so
                    // an empty list sends an empty array.
                    Card cardArray[] = new Card[cards.size()];
                    for (int i = 0; i < cardArray.length; i++) {
                        cardArray[i] = cards.get(i);
                    }
                    HandRequest.sendShowCardArray(new OpponentReplyHandler(this), cardArray);
                } catch (Exception ex) {
                }
                return true;
            case 12:
                try {
                    PlayerSeat playerSeat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
                    if (playerSeat == null) {
                        return false;
                    }
                    ArrayList<Card> cards = playerSeat.getCards();
                    // Exactly one selected card is required. For example, two selected cards show
                    // the too-many message with code 1, re-enable discarding and return false
                    // without sending. No card does the same with the other message and code -1.
                    if (cards == null || cards.size() == 0) {
                        activity.showMessage(activity.getString(R.string.game_phom_havent_select_card_yet), -1);
                        activity.uiHandler.post(new EnableButtonTask3(this));
                        return false;
                    }
                    if (cards.size() > 1) {
                        activity.showMessage(activity.getString(R.string.game_phom_too_many_card), 1);
                        activity.uiHandler.post(new EnableCardButtonTask(this));
                        return false;
                    }
                    // The server check timer is stopped before sending, and CardReplyHandler
                    // starts it again when a result arrives.
                    activity.serverCheckTimer.cancel();
                    HandRequest.sendShowCard(new CardReplyHandler(this), cards.get(0));
                } catch (Exception ex) {
                }
                return true;
            case 13:
                activity.serverCheckTimer.cancel();
                try {
                    // Replies to this request go to the activity's own serverListener, not to a
                    // per-call handler.
                    HandRequest.sendShowCards(activity.serverListener, 3);
                } catch (JSONException ex) {
                }
                return true;
            case 14:
                activity.uiHandler.post(new HideIndicatorTask(this));
                try {
                    HandRequest.sendShowCards(new ReplyHandler(this), 7);
                } catch (JSONException ex) {
                    Logger.logError("EmpatSatuActivity", "Error:" + ex.getMessage(), ex);
                }
                return true;
            case 15:
                // Code 15 hands straight over to the activity's next-round request.
                activity.requestNextRound();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onDataReceived(HashMap<String, Object> data) {
        // Incoming data is never consumed by this listener.
        return false;
    }
}
