/*
 * Runs as each hidden card sent by PlayerPlayTask reaches a seat. The local user's seat takes the
 * card and a rescored hand, while any other seat restarts its round display. Only the last card of
 * a batch wakes the thread waiting on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;

final class PlayCallback implements MessageCallback {
    final PlayerPlayTask outer;

    PlayCallback(PlayerPlayTask playerPlayTaskVar) {
        this.outer = playerPlayTaskVar;
    }

    @Override
    public final void onMessage(String event) {
        Domino99Seat domino99Seat = (Domino99Seat) this.outer.activity.seats.get(event);
        PlayerSeat playerSeat = (PlayerSeat) this.outer.activity.seats.get(this.outer.activity.app.getUserProfile().message);
        if (playerSeat != null && playerSeat.active) {
            this.outer.activity.mixButton.setEnabled(true);
        }
        // The event string is the seat key. A match with the profile's message means the card went
        // to the local user, so it is also added to cardsInRound.
        if (event.equals(this.outer.activity.app.getUserProfile().message)) {
            domino99Seat.onSeatUpdate(this.outer.val$card, true);
            this.outer.activity.cardsInRound.add(this.outer.val$card);
            ((PlayerSeat) domino99Seat).setDragEnabled(true);
            this.outer.activity.showResult(this.outer.val$index, this.outer.val$extra, ((PlayerSeat) domino99Seat).computeHandScores());
        } else {
            domino99Seat.onRoundStart();
        }
        // Example: if paramsArray has length 4, counts 0 to 3 arrive and only count 3 notifies.
        if (this.outer.val$count == this.outer.val$paramsArray.length() - 1) {
            synchronized (this.outer.activity.pauseLock) {
                this.outer.activity.pauseLock.notify();
            }
        }
    }
}
