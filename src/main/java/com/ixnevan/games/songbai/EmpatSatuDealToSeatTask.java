/*
 * Sends the card to the seat keyed by the user profile's message with sendShowCardTo, taking the
 * duration from the phom_thoi_gian_boc_bai integer resource and handing completion to
 * EmpatSatuDealToSeatCallback.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

final class EmpatSatuDealToSeatTask implements Runnable {
    final EmpatSatuActivity activity;
    final com.ixnevan.object.Card card;
    
    EmpatSatuDealToSeatTask(EmpatSatuActivity activity, com.ixnevan.object.Card card) {
        this.activity = activity;
        this.card = card;
    }
    
    @Override
    public final void run() {
        try {
            // The seat is cast to PhomSeat; a failed lookup is passed on as null. A GameException
            // from this block is dropped.
            PhomSeat seat = (PhomSeat)activity.seats.get(activity.app.getUserProfile().message);
            activity.cardController.sendShowCardTo(card, seat, new EmpatSatuDealToSeatCallback(this), activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai), true, activity.isActive);
        }
        catch (com.ixnevan.utils.GameException e) {}
    }
}
