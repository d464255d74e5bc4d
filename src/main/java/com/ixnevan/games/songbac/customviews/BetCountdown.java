/*
 * Blinks a bet button's highlight for three seconds, ticking roughly every 300 ms. Each tick flips
 * the name text between white and the owner's colorHex and toggles the border between visible and
 * invisible. When the timer ends, both texts return to white and the border is removed from
 * layout.
 */
package com.ixnevan.games.songbac.customviews;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

final class BetCountdown extends CountDownTimer {

    final ButtonBetLongHo owner;

    BetCountdown(final ButtonBetLongHo owner) {
        super(1000 * 3, 300);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        owner.betNameView.setTextColor(Color
                .parseColor("#FFFFFF"));
        owner.betRateView.setTextColor(Color
                .parseColor("#FFFFFF"));
        owner.borderView.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Only the name color decides the phase; the rate text is switched to colorHex here but
        // goes back to white only in onFinish. colorHex must be a string that Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        if (owner.betNameView.getCurrentTextColor() == Color
                .parseColor("#FFFFFF")) {
            owner.betNameView.setTextColor(Color
                    .parseColor(owner.colorHex));
            owner.betRateView.setTextColor(Color
                    .parseColor(owner.colorHex));
        } else {
            owner.betNameView.setTextColor(Color
                    .parseColor("#FFFFFF"));
        }
        if (owner.borderView.getVisibility() == View.VISIBLE) {
            owner.borderView.setVisibility(View.INVISIBLE);
        } else {
            owner.borderView.setVisibility(View.VISIBLE);
        }
    }
}
