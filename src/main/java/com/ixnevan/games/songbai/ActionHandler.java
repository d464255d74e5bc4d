/*
 * Turns numbered timed events from an alert callback into game actions. Each event does one or
 * more of three things: it sends a request through GameRequest or BetRequest2 with a callback
 * object that handles the reply later, it posts a small Runnable to the activity's uiHandler, or
 * it rearranges the local seat's cards from suggestions stored on the activity. Each helper object
 * built here takes this handler as its owner and reaches shared state through the activity field.
 * That state includes the seats keyed by the local user's profile message, cardController,
 * serverCheckTimer, and the pending pair and group lists with their indexes.
 */
package com.ixnevan.games.songbai;

import android.util.Pair;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.net.request.BetRequest2;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Registered as an AlertStateCallback. Only onTimedEvent does any work: onStatus is empty and
 * onDataReceived always returns false.
 */
final class ActionHandler implements AlertStateCallback {
    /**
     * The activity that every callback and task created here reads through owner.activity.
     */
    final RemiActivity activity;

    ActionHandler(RemiActivity remiActivity) {
        this.activity = remiActivity;
    }

    public final void onStatus(int i) {
    }

    /**
     * Dispatches on the event code i and never reads j. When a send throws JSONException, the case
     * breaks out of the switch and the method returns true at the bottom, so a failed send still
     * counts as handled.
     */
    public final boolean onTimedEvent(int i, long j) {
        switch (i) {
            case 7:
                try {
                    // Event 7 sends a true flag with ProtocolListenerDeal, and event 8 sends false
                    // with ProtocolListener. Both listeners forward results unchanged to the
                    // activity's loginCallback.
                    GameRequest.sendFlag(new ProtocolListenerDeal(this), true);
                    return true;
                } catch (JSONException e) {
                    break;
                }

            case 8:
                try {
                    GameRequest.sendFlag(new ProtocolListener(this), false);
                    return true;
                } catch (JSONException e) {
                    break;
                }

            case 9:
                // Event 9 lays out the table only when allSeatsReady reports true. Otherwise it
                // switches the action controls to state 13 on the UI thread.
                if (!this.activity.allSeatsReady()) {
                    this.activity.uiHandler.post(new ShowPhaseTask(this));
                    return true;
                } else {
                    this.activity.setupLayout();
                    return true;
                }

            case 10:
                // Hides the center indicator and then sends an empty request of type 1. If that
                // request times out and the local user is the current player, HomeClickListener
                // shows the indicator again.
                this.activity.uiHandler.post(new RefreshBoardStopTask(this));
                try {
                    BetRequest2.sendEmpty(new HomeClickListener(this), 1);
                    return true;
                } catch (JSONException e) {
                    break;
                }

            case 11:
                this.activity.uiHandler.post(new RefreshSeatTask(this));
                try {
                    // Looks up the local seat by the user profile's message value. If there is no
                    // seat, the event returns false without sending anything.
                    PlayerSeat seat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
                    if (seat != null) {
                        ArrayList<Card> selectedCards = seat.getCards();
                        ArrayList<Card> handCards = this.activity.cardController.getHandCards();
                        ArrayList<Card> centerCards = this.activity.cardController.getCenterCards();
                        // Sends three lists: the seat's cards, the controller's hand cards and its
                        // center cards. CateCallback passes the reply's ok array to onMeldsShown.
                        BetRequest2.sendThreeLists(new CateCallback(this), selectedCards, handCards, centerCards);
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    break;
                }

            case 12:
                try {
                    PlayerSeat seat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
                    if (seat != null) {
                        ArrayList<Card> selectedCards = seat.getCards();
                        // Exactly one selected card is required. With none selected it shows a
                        // message with code -1, and with two or more it shows another with code 1.
                        // In both cases the discard button is re-enabled and the event returns
                        // false.
                        if ((selectedCards == null) || (selectedCards.size() == 0)) {
                            this.activity.showMessage(this.activity.getString(R.string.game_phom_havent_select_card_yet), -1);
                            this.activity.uiHandler.post(new EnablePlayButtonTask(this));
                        } else if (selectedCards.size() > 1) {
                            this.activity.showMessage(this.activity.getString(R.string.game_phom_too_many_card), 1);
                            this.activity.uiHandler.post(new EnablePlayButtonAltTask(this));
                        } else {
                            // Cancels the server check timer while the discard is in flight.
                            // ProtocolListenerDiscard starts it again when the reply arrives.
                            this.activity.serverCheckTimer.cancel();
                            BetRequest2.sendPair(new ProtocolListenerDiscard(this), selectedCards.get(0));
                            return true;
                        }
                    }
                    return false;
                } catch (Exception e) {
                    break;
                }

            case 13:
                // Cancels the timer before sending all selected cards as a pair list. The reply
                // goes to the activity's shared serverListener instead of a dedicated callback.
                this.activity.serverCheckTimer.cancel();
                try {
                    ArrayList<Card> selectedCards = ((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).getCards();
                    BetRequest2.sendPairList(this.activity.serverListener, selectedCards);
                    return true;
                } catch (JSONException e) {
                    break;
                }

            case 14:
                // Hides the center card and then sends type 7. A JSONException is only logged, and
                // the event still returns true.
                this.activity.uiHandler.post(new RefreshBoardTask(this));
                try {
                    BetRequest2.sendEmpty(new ItemClickListener(this), 7);
                } catch (JSONException e) {
                    Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
                }
                return true;

            case 15:
                try {
                    // Sends a type 8 request whose result goes to onCardsTaken. A timeout
                    // re-enables the discard button.
                    BetRequest2.sendEmpty(new ProtocolListenerOk(this), 8);
                } catch (JSONException e) {
                    Logger.logError("RemiActivity", "Error:" + e.getMessage(), e);
                }
                return true;

            case 16:
                // Cycle through the suggested pair arrangements
                if (this.activity.pendingPairIndex < this.activity.pendingPairs.size() - 1) {
                    // Moves to the next index and wraps to 0 after the last entry. With three
                    // suggestions the index runs 0, 1, 2, 0.
                    this.activity.pendingPairIndex += 1;
                } else {
                    this.activity.pendingPairIndex = 0;
                }
                // Each suggestion pairs the cards for the local seat (first) with the cards for
                // the card controller (second).
                Pair<Card[], Card[]> pair = (Pair<Card[], Card[]>) this.activity.pendingPairs.get(this.activity.pendingPairIndex);
                ((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).setCards((Card[]) pair.first);
                this.activity.cardController.setCards((Card[]) pair.second);
                return true;

            case 17:
                // When suggested groupings are stored, this event only cycles through them and
                // sets state 11 locally. Only when none are stored does it ask the server for them
                // with type 4.
                if (!this.activity.pendingGroups.isEmpty()) {
                    // Cycle through the suggested groupings
                    if (this.activity.pendingGroupIndex < this.activity.pendingGroups.size() - 1) {
                        this.activity.pendingGroupIndex += 1;
                    } else {
                        this.activity.pendingGroupIndex = 0;
                    }
                    ((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).setCards((Card[]) this.activity.pendingGroups.get(this.activity.pendingGroupIndex));
                    this.activity.actionControls.applyState(11);
                    return true;
                }
                try {
                    // ProtocolListenerSync stores the groupings from the reply through
                    // loadPendingGroups, then switches the controls to state 11.
                    BetRequest2.sendEmpty(new ProtocolListenerSync(this), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;

            default:
                return false;
        }

        return true;
    }

    public final boolean onDataReceived(HashMap<String, Object> paramHashMap) {
        return false;
    }
}
