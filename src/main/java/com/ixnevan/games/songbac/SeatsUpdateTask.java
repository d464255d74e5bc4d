/*
 * Runnable that settles the Sicbo table after a round. It has the chip controller refund the chips
 * of the given player's seat and resets the bet info keyed by playerId. It then walks the seat
 * rows, showing each seated player's bet money and setting their cash, and updating the profile
 * and money view for the user's own row. Finally it clears the table, shows the timer for
 * seatIndex, and shows a non-empty message as chat from the main seat.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;

final class SeatsUpdateTask implements Runnable {
    final SicboGameActivity  activity;
    final String             playerId;
    final JSONArray          seats;
    final int                seatIndex;
    final String             message;
    
    SeatsUpdateTask(SicboGameActivity activity, String playerId, JSONArray seats, int seatIndex, String message) {
        this.activity = activity;
        this.playerId = playerId;
        this.seats = seats;
        this.seatIndex = seatIndex;
        this.message = message;
    }

    @Override
    public final void run() {
       try {
            ((GameChipControllerSicbo)activity.chipController).refundChipsOfSeat(activity.seats, activity.app.getUserProfile().message, activity.userMoneyView, activity.findViewById(R.id.buttonChat), playerId, activity.isActive);
            ((GameActionControlsSicbo)activity.actionControls).setBetInfo(playerId, -1,0,0);
            for(int i=0;i<seats.length();i++){
                // Each row holds the player id, a value shown through showBetMoney, and cash. A
                // row for a player without a seat still updates the profile when it is the user's.
                JSONArray seat2=seats.getJSONArray(i);
                String player=seat2.getString(0);
                long balance=seat2.getLong(1);                
                long cash=seat2.getLong(2);
                
                SongBacSeat seat=(SongBacSeat) activity.seats.get(player);
                
                if(player.equals(activity.app.getUserProfile().message)){
                    activity.app.getUserProfile().time = cash;
                    activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
                }
                if(seat != null){
                    activity.resultAlertController.showBetMoney(balance, seat);
                    seat.setCash(cash);
                }
            }
            // The table is cleared only after every row is processed. A bad row throws to the
            // catch and leaves the table, timer and message untouched.
            activity.clearTable();
            activity.showTimer(seatIndex);
            // A null or empty message shows nothing.
            if(message != null && message.length()> 0){
                activity.getWindowManager().getDefaultDisplay();
                String userId = activity.app.getUserProfile().message;
                activity.chatController.showChatMessage(activity.mainSeat, message);
            }
        }catch (Exception e) {
            Logger.logError( "SicboGameActivity", e.getMessage(), e);
        }
    }
}
