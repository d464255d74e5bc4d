/*
 * Dispatches timed events from an alert controller to the sicbo activity by event code. Codes 0
 * and 1 send one bet request for each nonzero player bet or other bet, and code 14 refreshes the
 * controls. Code 15 asks the server to reset bets unless 5 or fewer seconds remain, and code 105
 * requests a slot while a round is playing. Each network request gets its own callback that feeds
 * the reply back to the activity.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.net.request.BetRequest;
import com.ixnevan.net.request.SicboBetRequest;
import com.ixnevan.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

 final class GameMessageHandler implements AlertStateCallback {
    final SicboGameActivity activity;

    GameMessageHandler(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onStatus(int state) {
    }

    @Override
    public boolean onTimedEvent(int event, long value) {
        switch (event) {
            case 0:
                for (Map.Entry<String, ChipBetData> entry : ((GameActionControlsSicbo) this.activity.actionControls).getPlayerBets().entrySet()) {
                    ChipBetData chipBetData = entry.getValue();
                    // Entries with a maxBet of zero are skipped, so an empty or all-zero bet map
                    // sends no requests.
                    if (chipBetData.maxBet != 0) {
                        SicboBetRequest.sendBet(this.activity.tableId, chipBetData.name, chipBetData.maxBet, new BetResponseCallback2(this));
                    }
                }
                break;
            case 1:
                // This loop works like the one above but covers the other-bets map, and
                // RebetResponseCallback handles its replies.
                for (Map.Entry<String, ChipBetData> entry : ((GameActionControlsSicbo) this.activity.actionControls).getOtherBets().entrySet()) {
                    ChipBetData chipBetData = entry.getValue();
                    if (chipBetData.maxBet != 0) {
                        SicboBetRequest.sendBet(this.activity.tableId, chipBetData.name, chipBetData.maxBet, new RebetResponseCallback(this));
                    }
                }
                break;
            case 14:
                this.activity.refreshControls();
                break;
            case 15:
                try {
                    Logger.logTagged("SicboGameActivity", "TYPE_RESET_BET ");
                    // A reset with 5 or fewer seconds left shows a message and disables the reset
                    // button instead of contacting the server.
                    if (this.activity.timerView.getSecondsLeft() <= 5) {
                        this.activity.showMessage(this.activity.getString(R.string.xocdia_time_reset_bet_out));
                        ((GameActionControlsSicbo) this.activity.actionControls).setResetEnabled(false);
                        break;
                    }
                    // The command's only argument is the table id, and ResponseForwardCallback
                    // passes the reply to handleBetUpdate.
                    BetRequest.sendGameCommand(new ResponseForwardCallback(this), this.activity.gameId, 9, new Object[]{this.activity.tableId});
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            case 105:
                try {
                    // When no round is playing, no slot request is sent.
                    if (this.activity.isPlaying) {
                        SicboBetRequest.sendSlot(new ResultCallback(this), this.activity.tableId);
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                break;
        }
        // Every event code, whether or not it matches a case, is reported as handled.
        return true;
    }

    @Override
    public boolean onDataReceived(HashMap<String, Object> hashMap) {
        // This handler never consumes data packets.
        return false;
    }
}
