/*
 * Sends the local user's arranged cards. If automatic movement is already active it returns at
 * once. Otherwise, when chiShown is set, it sends the seat's current cards as an arrange request.
 * It then sets autoMovementActive, so later runs return early until the table is reset.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.net.request.CardDealRequest;
import com.ixnevan.object.Card;

import java.util.ArrayList;

import org.json.JSONException;

final class MauBinhSaveCardsRunnable implements Runnable {

    final MauBinhActivity activity;

    MauBinhSaveCardsRunnable(MauBinhActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        synchronized ("MauBinhActivity") {
            if (activity.autoMovementActive == true) {
                return;
            }
        }
        PlayerSeat mySeat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
        if (activity.chiShown == true) {
            ArrayList<Card> cards = mySeat.getCards();
            try {
                CardDealRequest.sendArrange(activity.serverListener, cards);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        activity.autoMovementActive = true;
    }
}
