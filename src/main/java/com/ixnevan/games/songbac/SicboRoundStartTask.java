/*
 * Runnable for the start of a Sicbo round. It refreshes the controls, hides the bets and, when the
 * user has chips down, shows the wait-for-dealer alert and disables seats. It then sets the
 * controls to state 6 when the user is the main player and to state 1 otherwise.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class SicboRoundStartTask implements Runnable {
    final SicboGameActivity activity;
    
    SicboRoundStartTask(SicboGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshControls();
        activity.betLayout.hideBets();
        if(activity.actionControls.getPlayerBetSum() > 0){
            try {
                String alert = activity.getString(R.string.xocdia_alert_wait_for_dealer_open_bowl);
                activity.getWindowManager().getDefaultDisplay();
                String userId = activity.app.getUserProfile().message;
                activity.chatController.showChatMessage(activity.mainSeat,alert);
            }catch (GameException e1) {
                Logger.logError( "SicboGameActivity", e1.getMessage(), e1);
            }
            ((SongBacSeatHolderView)activity.seatHolderView).setSeatsEnabled(false);
            
        }
        // mainPlayerName is set by TableStateTask from the seat with index 0, so a user in that
        // seat gets state 6.
        boolean currentPlayerIsDealer=activity.mainPlayerName.equals(activity.app.getUserProfile().message)?true:false;
        try {
            activity.actionControls.applyState(currentPlayerIsDealer?6:1);
        } catch (GameException e) {
            e.printStackTrace();
        }
    }

}
