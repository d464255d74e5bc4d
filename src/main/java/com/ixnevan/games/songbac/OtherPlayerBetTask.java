/*
 * Runnable that applies another player's bet, pushed by the server, to the Sicbo table. It reads
 * the fields from the packet's first array, updates the bet area's info and shown amount, then
 * throws one chip per unit of each splitBet count toward the area's cell. Chips start at the
 * player's seat when the player holds one, otherwise at the show-out-player button. Only a seated
 * player's cash is updated.
 */
package com.ixnevan.games.songbac;

import android.util.Pair;

import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;

final class OtherPlayerBetTask implements Runnable {
    final SicboGameActivity  activity;
    final ArrayPacket response;

    OtherPlayerBetTask(SicboGameActivity activity, ArrayPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // Fields by position are: 0 player id, 1 area name, 2 chip amount, 3 the value shown
            // on the area, and 4 the player's cash. All are read before any view changes, so a
            // missing field throws to the catch and leaves the table untouched.
            JSONArray data=response.getJsonArray(0);
            String player=data.getString(0);
            String betArea=data.getString(1);
            long amount=data.getLong(2);
            long balance=data.getLong(3);
            
            long playerCash=data.getLong(4);
            
            SongBacSeat seat2=(SongBacSeat)activity.seats.get(player);
            // A player with no seat throws chips from the show-out-player button, and no seat cash
            // is updated.
            if(seat2 == null){
                // player without a seat: chips come from the show-out-player button
                ((GameActionControlsSicbo)activity.actionControls).setBetInfo(betArea, -1, balance, -1);
                // Unlike the own-bet tasks, the rate and last setBetInfo arguments are passed as
                // -1 here, and the area's shown value comes from position 3.
                activity.betLayout.setBet(betArea, balance, ((GameActionControlsSicbo)activity.actionControls).getCell(betArea));
                // splitBet yields (count, chip value) pairs. For example, if it returned (2, 100)
                // and (1, 50), three chips would fly, each using the level of its own value.
                ArrayList<Pair<Long,Long>> betChips=activity.actionControls.splitBet(amount);
                    
                for(int z=0;z<betChips.size();z++){
                    Pair<Long,Long> chip=betChips.get(z);
                    for(int k=0;k<chip.first;k++){   
                        ((GameChipControllerSicbo)             activity.chipController).dealChipFromView( activity.showOutPlayerButton, ((GameActionControlsSicbo)activity.actionControls).getCell(betArea).getScreenBounds() , player, betArea  ,  activity.actionControls.getLevelForBet(chip.second),null, true);
                        // The sound plays once per chip, so a bet split into many chips plays it
                        // many times.
                        SoundManager.getInstance(activity.getApplicationContext()).playSound(9);
                    }
                }
            }else{
               ((GameActionControlsSicbo)activity.actionControls).setBetInfo(betArea, -1, balance, -1);
               activity.betLayout.setBet(betArea, balance, ((GameActionControlsSicbo)activity.actionControls).getCell(betArea));
               ArrayList<Pair<Long,Long>> betChips=activity.actionControls.splitBet(amount);
               for(int z=0;z<betChips.size();z++){
                   Pair<Long,Long> chip=betChips.get(z);
                   for(int k=0;k<chip.first;k++){ 
                       ((GameChipControllerSicbo)activity.chipController).dealChipFromView( seat2, ((GameActionControlsSicbo)activity.actionControls).getCell(betArea).getScreenBounds(), player, betArea,  activity.actionControls.getLevelForBet(chip.second),null, true);
                       SoundManager.getInstance(activity.getApplicationContext()).playSound(9);
                   }
               }
               // Seat cash is set only after all chips are dealt, so an exception while dealing
               // skips it.
               seat2.setCash(playerCash);
            }
                
       }catch (Exception e) {
           Logger.logError( "SicboGameActivity", e.getMessage(), e);
       }
    }
}
