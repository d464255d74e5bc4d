package com.ixnevan.games.songbac;

import android.util.Pair;

import com.ixnevan.games.data.SicBoTableData;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

/**
 * Rebuilds every bet area and its chips from a table snapshot. setBetsPlaced runs even when bets
 * is null, so an empty snapshot sets it to false.
 */
final class InitTableBetsTask implements Runnable {
    final SicboGameActivity  activity;
    final SicBoTableData     result;
    
    InitTableBetsTask(SicboGameActivity activity, SicBoTableData result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean hasBets=false;
        // A null bets array skips all area and chip updates.
        if(result.bets!= null){
            for(int i=0;i<result.bets.length;i++){
                ((GameActionControlsSicbo)activity.actionControls).setBetInfo(result.bets[i].name, (int)result.bets[i].rate, result.bets[i].minBet, result.bets[i].maxBet);
                activity.updateBetViews();
                activity.betLayout.setBet(result.bets[i].name, result.bets[i].minBet, ((GameActionControlsSicbo)activity.actionControls).getCell(result.bets[i].name));
                // chips of the current player
                ArrayList<Pair<Long,Long>> betChips=activity.actionControls.splitBet(result.bets[i].maxBet);
                // Each pair from splitBet holds a count in first and a chip value in second,
                // and one chip is thrown per unit of count. maxBet is used here as this player's
                // own amount.
                for(int k=0;k<betChips.size();k++){
                    Pair<Long,Long> chip=betChips.get(k);
                    for(int z=0;z<chip.first;z++){
                        Logger.logTagged( "SicboGameActivity","init table  "+result.bets[i].name+" "+((GameActionControlsSicbo)activity.actionControls).getCell(result.bets[i].name).getScreenBounds());
                        ((GameChipControllerSicbo)activity.chipController).dealChipFromView( activity.actionControls.getBetViewFor(chip.second), ((GameActionControlsSicbo)activity.actionControls).getCell(result.bets[i].name).getScreenBounds(),activity.app.getUserProfile().message,  result.bets[i].name,  activity.actionControls.getLevelForBet(chip.second),null, false);
                    }
                    // This is set as soon as any pair comes back, before its count is looked at.
                    hasBets=true;
                }
                // chips of the other players
                ArrayList<Pair<Long,Long>> others=activity.actionControls.splitBet(result.bets[i].minBet-result.bets[i].maxBet);
                // minBet is treated as the area total and maxBet as this player's part. For
                // example, 500 total with 200 own throws 300 from the show-out-player button under
                // a placeholder id.
                for(int k=0;k<others.size();k++){
                    Pair<Long,Long> chip=others.get(k);
                    for(int z=0;z<chip.first;z++){
                        Logger.logTagged( "SicboGameActivity","init table  "+result.bets[i].name+" "+((GameActionControlsSicbo)activity.actionControls).getCell(result.bets[i].name).getScreenBounds());
                        ((GameChipControllerSicbo)activity.chipController).dealChipFromView(activity.showOutPlayerButton, ((GameActionControlsSicbo)activity.actionControls).getCell(result.bets[i].name).getScreenBounds(),"unknown_player",  result.bets[i].name,  activity.actionControls.getLevelForBet(chip.second),null,false);
                    }
                }
            }
        }    
        ((GameActionControlsSicbo)activity.actionControls).setResetEnabled(hasBets); 
    }
    
}
