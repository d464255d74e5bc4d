/*
 * Seat action handler that applies action state -1 and sends a show-cards request with argument 1,
 * routing the reply to EmpatSatuRequestListener.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

final class EmpatSatuStartCallback implements com.ixnevan.games.songbai.phom.customviews.SeatActionListener {
    final EmpatSatuActivity activity;
    
    EmpatSatuStartCallback(EmpatSatuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAction() {
        try {
            activity.actionControls.applyState(-1);
            // State -1 is applied first, so if sending throws JSONException the state stays -1 and
            // the exception is dropped.
            com.ixnevan.net.request.HandRequest.sendShowCards(new EmpatSatuRequestListener(this), 1);
        }
        catch (JSONException e) {}
    }
}
