/*
 * Handles a tap on the mix button. It picks the next arrangement of the cards played this round,
 * deals it into the local user's seat and asks the activity to arrange it. The button stays
 * disabled until MixCallback finishes the deal. orderIndex lives on the activity, so the cycle
 * continues across taps.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

final class MixClickListener implements View.OnClickListener {
    final Domino99Activity activity;

    MixClickListener(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void onClick(View v) {
        SoundManager.getInstance(this.activity).playSound(22);
        this.activity.mixButton.setEnabled(false);
        // Mixing is allowed when no timer is running, or when more seconds remain than
        // currentTurn. Otherwise only a toast shows and the button stays disabled.
        if (!this.activity.timerActive || this.activity.timerView.getSecondsLeft() > this.activity.currentTurn) {
            PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
            ArrayList dealCards = new ArrayList();
            int size = this.activity.cardsInRound.size();
            // Three cards use the fixed orders3 table, with orderIndex cycling from 0 to 2. Four
            // cards use findValidOrder, cycling from 0 to 5. Any other count leaves the list
            // empty, so an empty array is dealt.
            if (size == 3) {
                if (this.activity.orderIndex > 2) {
                    this.activity.orderIndex = 0;
                }
                Domino99Activity domino99Activity = this.activity;
                Domino99Activity.applyOrder(this.activity.orders3[this.activity.orderIndex], this.activity.cardsInRound, dealCards);
            } else if (size == 4) {
                if (this.activity.orderIndex > 5) {
                    this.activity.orderIndex = 0;
                }
                dealCards = Domino99Activity.findValidOrder(this.activity, this.activity.orderIndex, this.activity.cardsInRound);
            }
            // Example with three cards: orderIndex 2 uses orders3[2] and becomes 3, so the next
            // tap resets it to 0.
            this.activity.orderIndex++;
            Card[] cardArr = new Card[dealCards.size()];
            dealCards.toArray(cardArr);
            Logger.logTagged("Domino99Activity", "cardArr: " + cardArr.length);
            Logger.logTagged("Domino99Activity", "cards: " + dealCards.size());
            playerSeat.dealCards(cardArr, new MixCallback(this, playerSeat));
            Domino99Activity.requestArrange(this.activity, dealCards, false);
            return;
        }
        this.activity.showToast(this.activity.getString(R.string.not_enough_to_mix));
    }
}
