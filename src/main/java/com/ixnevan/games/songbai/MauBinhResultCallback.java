/*
 * Completion callback for dealing a card to the user's seat. It adds card k, then either ends the
 * deal when remaining is zero or below, or shows a result alert, sends arrange index 0, returns
 * the cards and leaves the sort layout. Both paths end by hiding the center card and waking one
 * pauseLock waiter.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

import org.json.JSONException;

final class MauBinhResultCallback implements com.ixnevan.customviews.base.MessageCallback {
    final com.ixnevan.games.songbai.MauBinhActivity activity;
    final com.ixnevan.object.Card[] cards;
    final int k;
    final int remaining;
    final String seatName;
    
    MauBinhResultCallback(com.ixnevan.games.songbai.MauBinhActivity activity, com.ixnevan.object.Card[] cards, int k, int remaining, String seatName) {
        this.activity = activity;
        this.cards = cards;
        this.k = k;
        this.remaining = remaining;
        this.seatName = seatName;
    }
    
    @Override
    public final void onMessage(String msg) {
        PlayerSeat seat = (PlayerSeat)activity.seats.get(activity.app.getUserProfile().message);
        // cards[k] is added in both branches, before remaining is checked.
        seat.addCard(cards[k]);
        // A remaining of 0 or -1 takes this path: layout, sort layout on, state 7 and
        // onSortDone(false); a remaining of 1 takes the else branch.
        if (remaining <= 0) {
            seat.layoutCards();
            activity.setLayoutToUserSort(true);
            activity.actionControls.applyState(7);
            seat.onSortDone(false);
        } else {
            ((GameResultAlertControllerMauBinh)activity.resultAlertController).showAlert(1, seat, activity.getWindowManager());
            try {
                // A JSONException while sending is only printed, and the branch carries on.
                com.ixnevan.net.request.CardDealRequest.sendArrangeIndex(activity.serverListener, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).onSortDone(true);
            int count = remaining;
            String name = seatName;
            // returnCards receives the whole array, including the card added above.
            seat.returnCards(cards);
            activity.setLayoutToUserSort(false);
            activity.actionControls.applyState(5);
        }
        // The dealing deck is hidden before the notify, so the woken thread sees dealing over. Both
        // branches reach this point.
        activity.cardController.setCenterCardVisible(false);
        synchronized (activity.pauseLock) {
            activity.pauseLock.notify();
        }
    }
}
