/*
 * Handles a card-draw packet, where index 0 names the seat and index 1 holds the card. For the
 * user's own seat it first hides the center indicator and resets the drag. It then animates a
 * hidden card to the seat with PhomDealCallback and applies action state 21.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

import org.json.JSONException;

final class PhomDealTask implements Runnable  {
    final EmpatSatuActivity activity;
    final com.ixnevan.net.callback.ArrayPacket request;

    PhomDealTask(EmpatSatuActivity activity, com.ixnevan.net.callback.ArrayPacket request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void run() {
        // Any exception in this block, JSON or other, ends run silently and skips the remaining
        // steps.
        try {
            String seatName = request.getString(0);

            if(seatName.equals(activity.app.getUserProfile().message)){
                activity.cardController.setCenterIndicatorVisible(false);
                ((PlayerSeat) activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
            }

            // The card is parsed after the own-seat steps, so a bad card array still leaves the
            // indicator hidden and the drag reset.
            com.ixnevan.object.Card card = new com.ixnevan.object.Card(request.getJsonArray(1));
            SeatGeneral seat = activity.seats.get(seatName);

            // Duration comes from the phom_thoi_gian_boc_bai integer resource; a seat name absent
            // from the map is passed on as null.
            activity.cardController.sendHideCardTo(seat, new PhomDealCallback(this,seat, card), activity.getResources().getInteger(R.integer.phom_thoi_gian_boc_bai), activity.isActive);
            // State 21 is applied as soon as sendHideCardTo returns, not from the callback.
            if (seatName.equals(activity.app.getUserProfile().message)) {
                activity.actionControls.applyState(21);
            }
        } catch (JSONException e) {
        } catch (Exception e) {}
    }
}
