/*
 * Applies a round result on the UI side. It clears the cards of active seats, then shows each
 * listed player's bet and applies their fee to their seat, and finally shows the result panel. The
 * bets and the panel appear only when at least one result array is non-empty; fees are applied in
 * every case.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.object.Card;

import java.util.Enumeration;

final class MauBinhResultApplier implements Runnable {

    /**
     * Each playerId must be a key of activity.seats, because the seat it maps to is used directly.
     */
    final PlayerInfo[] players;
    /**
     * These result arrays are read here only for their lengths, to decide whether there is
     * anything to show.
     */
    final Card[] cards;
    final PlayerInfo[] specialPlayers;
    final PlayerInfo[] pointsPlayers;
    final PlayerInfo[] scorePlayers;
    final PlayerInfo[] bonusPlayers;
    final PlayerInfo[] foulPlayers;
    final MauBinhActivity activity;

    MauBinhResultApplier(
            MauBinhActivity activity,
            PlayerInfo[] players,
            Card[] cards,
            PlayerInfo[] specialPlayers,
            PlayerInfo[] pointsPlayers,
            PlayerInfo[] scorePlayers,
            PlayerInfo[] bonusPlayers,
            PlayerInfo[] foulPlayers) {
        this.activity = activity;
        this.players = players;
        this.cards = cards;
        this.specialPlayers = specialPlayers;
        this.pointsPlayers = pointsPlayers;
        this.scorePlayers = scorePlayers;
        this.bonusPlayers = bonusPlayers;
        this.foulPlayers = foulPlayers;
    }

    public final void run() {
        // Clear the cards of every active seat
        for (Enumeration<SeatGeneral> enumSeat = activity.seats.elements(); enumSeat.hasMoreElements();) {
            MauBinhSeat seat = (MauBinhSeat) enumSeat.nextElement();
            if (seat.active) {
                seat.clearCards();
            }
        }
        // Example: with no cards and every player array empty, the sum is 0, so only fees are
        // applied. A single card makes the sum 1, which shows both the bets and the final panel.
        for (int i = 0; i < players.length; i++) {
            PlayerInfo pInfo = players[i];
            MauBinhSeat seat = (MauBinhSeat) activity.seats.get(pInfo.playerId);

            // Show the bet money only when there is any result
            if (cards.length + specialPlayers.length + pointsPlayers.length + scorePlayers.length
                    + bonusPlayers.length + foulPlayers.length > 0) {
                ((GameResultAlertControllerMauBinh) activity.resultAlertController)
                        .showBetMoney(pInfo.bet, seat);
            }

            seat.applyFee(pInfo.fee);
        }
        // Show the final result panel
        if (cards.length + specialPlayers.length + pointsPlayers.length + scorePlayers.length
                + bonusPlayers.length + foulPlayers.length > 0) {
            ((GameResultAlertControllerMauBinh) activity.resultAlertController).showFinalResult();
        }
    }
}
