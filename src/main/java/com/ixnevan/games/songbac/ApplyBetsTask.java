/*
 * Runnable that reapplies a set of bet areas to the Sicbo table and then returns one player's
 * chips. For each ChipBetData entry, it updates the action controls' bet info and the bet layout's
 * shown amount for that area's cell. It then asks the chip controller to refund the player's chips
 * toward the given view. When the player is the signed-in user, it also disables reset and
 * refreshes the input buttons with the passed amount.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;

final class ApplyBetsTask implements Runnable {
    final SicboGameActivity  activity;
    final String             playerId;
    final ChipBetData[]      bets;
    final View               view;
    final long               amount;
    
    ApplyBetsTask(SicboGameActivity activity, String playerId, ChipBetData[] bets, View view, long amount) {
        this.activity = activity;
        this.playerId = playerId;
        this.bets = bets;
        this.view = view;
        this.amount = amount;
    }

    @Override
    public void run() {
         // The fourth setBetInfo argument is 0 when playerId equals the profile's message field
         // and -1 otherwise. The same value is used for every area in the loop.
         long balance=playerId.equals(activity.app.getUserProfile().message)?0:-1;
         for(int i=0;i<bets.length;i++){
             ((GameActionControlsSicbo)activity.actionControls).setBetInfo(bets[i].name, (int)bets[i].rate, bets[i].minBet, balance) ;
             // getCell runs after setBetInfo for the same name, so the layout gets the cell as it
             // was just updated.
             activity.betLayout.setBet(bets[i].name, bets[i].minBet, ((GameActionControlsSicbo)activity.actionControls).getCell(bets[i].name));
         }
         
         ((GameChipControllerSicbo)activity.chipController).refundChipsToPlayer(playerId, view, activity.isActive);
         // Only the local user's controls change. A refund for another player leaves reset and the
         // input buttons as they were.
         if(playerId.equals(activity.app.getUserProfile().message)){
             ((GameActionControlsSicbo)activity.actionControls).setResetEnabled(false);
             activity.actionControls.updateInputButtons(true,amount, activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());
         }
    }

}
