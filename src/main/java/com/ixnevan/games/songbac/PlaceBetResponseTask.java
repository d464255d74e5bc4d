/*
 * Runnable that applies the server's reply to the local user's own bet. It reads the "ok" array
 * and stores the new cash in the user profile and the on-screen money view. It then refreshes
 * every bet area listed in the reply and deals the amount as split chips from the matching chip
 * buttons to the target cell. Finally, it updates the user's seat cash and the input buttons, and
 * enables reset depending on the timer.
 */
package com.ixnevan.games.songbac;

import android.util.Pair;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;

final class PlaceBetResponseTask implements Runnable {
    final SicboGameActivity  activity;
    final ObjectPacket response;
    
    PlaceBetResponseTask(SicboGameActivity activity, ObjectPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // Positions are: 0 target area, 1 amount placed, 3 whether more bets are allowed, 4
            // the player's cash, and 5 an array of per-area rows, each parsed by ChipBetData.
            JSONArray data=response.getJsonArray("ok");
            String betTarget=data.getString(0);
            long amount=data.getLong(1);
            long balance=data.getLong(2);
            boolean morebet=data.getBoolean(3);
            long playerCash=data.getLong(4);
            // The profile's time field holds the cash here, and the money view is formatted from
            // it, so the two stay in step.
            activity.app.getUserProfile().time = playerCash;
            activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
            JSONArray betNames=data.getJSONArray(5);
            for(int i=0;i<betNames.length();i++){
                ChipBetData data2=new ChipBetData(betNames.getJSONArray(i));
                ((GameActionControlsSicbo)activity.actionControls).setBetInfo(data2.name, (int)data2.rate, data2.minBet, data2.maxBet);
                activity.betLayout.setBet(data2.name, data2.minBet, ((GameActionControlsSicbo)activity.actionControls).getCell(data2.name));
            }
            // When no more bets are allowed, the controls move to state 1 before chips are dealt.
            // A GameException there is printed, and the chips are still dealt.
            if(!morebet){  
                try {
                    activity.actionControls.applyState(1);
                } catch (GameException e) {
                    e.printStackTrace();
                }
                
            }
            // The seat is looked up before dealing, but its cash is set afterwards. A user without
            // a seat gets only the profile and money-view update.
            SongBacSeat seat=(SongBacSeat)activity.seats.get(activity.app.getUserProfile().message);
            // Each chip starts at getBetViewFor of its own value. For a pair such as (3, 10),
            // three chips of value 10 leave the view mapped to 10.
            ArrayList<Pair<Long,Long>> betChips=activity.actionControls.splitBet(amount);
            for(int k=0;k<betChips.size();k++){
                Pair<Long,Long> chip=betChips.get(k);
                for(int z=0;z<chip.first;z++){
                    ((GameChipControllerSicbo)activity.chipController).dealChipFromView( activity.actionControls.getBetViewFor(chip.second), ((GameActionControlsSicbo)activity.actionControls).getCell(betTarget).getScreenBounds(),activity.app.getUserProfile().message,  betTarget,  activity.actionControls.getLevelForBet(chip.second),null, true);
                    SoundManager.getInstance(activity.getApplicationContext()).playSound(9);
                }
            }
            if(seat!= null){
                seat.setCash(playerCash);
            }
            // morebet drives the input buttons. The bet sums are read after the chips are dealt,
            // so they include this bet.
            activity.actionControls.updateInputButtons(morebet,playerCash, activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());
            // Reset is enabled only while more than 5 s remain, the same limit as event 15.
            if(activity.timerView.getSecondsLeft() > 5 ){
                ((GameActionControlsSicbo)activity.actionControls).setResetEnabled(true);
            }
          }catch (Exception e) {
              Logger.logError( "SicboGameActivity", e.getMessage(), e);
          }  
    }
}
