/*
 * Animates the user's card being sent from the user's own seat, passing whether the game is
 * EMPATSATU. It then either ends the turn with action state 12 or, when endTurn is false, advances
 * through the activity's timer tick. Nothing happens if the user has no seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class SendCardTask implements Runnable {
    final EmpatSatuActivity activity;
    final Card card;
    final boolean endTurn;

    SendCardTask(EmpatSatuActivity activity, Card card, boolean endTurn) {
        this.activity = activity;
        this.card = card;
        this.endTurn = endTurn;
    }

    @Override
    public final void run() {
        PlayerSeat mySeat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
        if (mySeat != null) {
            try {
                // An animation error is swallowed so that the state change below still runs.
                activity.cardController.dealCardOption(mySeat, mySeat, card, activity.gameId.equals("EMPATSATU"), new SendCardCallback(this, mySeat));
            } catch (GameException e) {
            }
            if (endTurn) {
                activity.actionControls.applyState(12);
            } else {
                try {
                    activity.onTimerTick();
                } catch (GameException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
