/*
 * Runnable for the reply to the local user's bet. It reads the "ok" array in the same layout as
 * PlaceBetResponseTask, but throws one chip for the whole amount instead of splitting it. It logs
 * the raw reply, records the new cash in the profile and money view, refreshes every listed area,
 * and moves the controls to state 1 when no more bets are allowed. It then deals the chip with a
 * NoOpCallback and updates the input buttons and reset; no seat's cash is set.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.sound.SoundManager;

import org.json.JSONArray;

final class RoundBetResponseTask implements Runnable {
    final SicboGameActivity  activity;
    final ObjectPacket response;

    RoundBetResponseTask(SicboGameActivity activity, ObjectPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            Logger.logTagged( "SicboGameActivity", "XOC1RespUserBet " + response.toString());
            // Positions are: 0 target area, 1 amount, 2 balance, 3 more-bets flag, 4 cash, and 5
            // rows of area data. A missing entry throws, and the outer catch logs it, stopping the
            // remaining steps.
            JSONArray data=response.getJsonArray("ok");
            String betTarget=data.getString(0);
            long amount=data.getLong(1);
            long balance=data.getLong(2);
            boolean morebet=data.getBoolean(3);
            
            long playerCash=data.getLong(4);
            // The profile cash and money view change before the area rows are parsed, so a later
            // error still leaves the new cash shown.
            activity.app.getUserProfile().time = playerCash;
            activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
            JSONArray betNames=data.getJSONArray(5);
            for(int i=0;i<betNames.length();i++){
                ChipBetData data2=new ChipBetData(betNames.getJSONArray(i));
                ((GameActionControlsSicbo)activity.actionControls).setBetInfo(data2.name, (int)data2.rate, data2.minBet, data2.maxBet);
                activity.betLayout.setBet(data2.name, data2.minBet, ((GameActionControlsSicbo)activity.actionControls).getCell(data2.name));
            }
            Logger.logTagged( "SicboGameActivity", "morebet " + morebet);
            if(!morebet){  
                try {
                    activity.actionControls.applyState(1);
                }catch (GameException e1) {
                    e1.printStackTrace();
                }
            }
            // A zero or negative amount deals no chip and plays no sound, but the buttons and
            // reset are still updated.
            if (amount > 0) {
                    ((GameChipControllerSicbo)activity.chipController).dealChipFromView( activity.actionControls.getBetViewFor(amount), ((GameActionControlsSicbo)activity.actionControls).getCell(betTarget).getScreenBounds(),activity.app.getUserProfile().message,  betTarget,
                       activity.actionControls.getLevelForBet(amount), new NoOpCallback(this), true);
                       SoundManager.getInstance( activity.getApplicationContext()).playSound(9);
            }
            
            activity.actionControls.updateInputButtons(morebet,playerCash, activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());
            // Reset is enabled only while more than 5 s remain, the same limit as event 15.
            if(activity.timerView.getSecondsLeft()> 5 ){
                ((GameActionControlsSicbo)activity.actionControls).setResetEnabled(true);
            }
        }catch (Exception e1) {
            Logger.logError( "SicboGameActivity", e1.getMessage(), e1);
        }
    }
}
