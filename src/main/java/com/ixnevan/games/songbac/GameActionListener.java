/*
 * Turns alert-control events into server commands for the current table. onTimedEvent dispatches
 * on a status code: 0 and 1 send one bet command for each non-zero entry in the other-bets or
 * player-bets map, 16 and 105 each send one table command, 17 clears the table locally, and other
 * codes do nothing. onDataReceived sends one bet for a slot and amount taken from a map. Each
 * request gets a new callback object, which routes its result or timeout to the matching handler
 * on the activity.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.AlertStateCallback;
import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;
import com.ixnevan.net.request.BetRequest;

import java.util.HashMap;

import org.json.JSONException;

final class GameActionListener implements AlertStateCallback {
    final Poker3CardsActivity activity;

    GameActionListener(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int status) {
    }

    /**
     * Returns true for every status, including codes it does not handle.
     */
    @Override
    public final boolean onTimedEvent(int status, long elapse) {
        switch (status) {
        case 0:
            try {
                // Bets come from the other-bets map. keysB entries are answered by
                // BetResultCallback and keysJ entries by SecondBetResultCallback, so each group's
                // replies go through its own callback class.
                HashMap<String, ChipBetData> bets = ((GameActionControlsPoker3Cards) activity.actionControls).getOtherBets();
                for (int i = 0; i < GameActionControlsPoker3Cards.keysB.length; i++) {
                    String key = GameActionControlsPoker3Cards.keysB[i];
                    // Keys missing from the map and entries with maxBet 0 send nothing. For
                    // example, two keysB entries where only one has a non-zero maxBet yield one
                    // request.
                    if (bets.containsKey(key)) {
                        ChipBetData chipData = bets.get(key);
                        if (chipData.maxBet != 0) {
                            // Command 1 carries the table id, the bet's name and its maxBet as the
                            // amount.
                            BetRequest.sendGameCommand(new BetResultCallback(this), activity.gameId,
                                                       1,
                                                       activity.tableId, chipData.name, chipData.maxBet);
                        }
                    }
                }
                for (int i = 0; i < GameActionControlsPoker3Cards.keysJ.length; i++) {
                    String key = GameActionControlsPoker3Cards.keysJ[i];
                    if (bets.containsKey(key)) {
                        ChipBetData chipData = bets.get(key);
                        if (chipData.maxBet != 0) {
                            BetRequest.sendGameCommand(new SecondBetResultCallback(this), activity.gameId,
                                                       1,
                                                       activity.tableId, chipData.name, chipData.maxBet);
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException while building a request abandons the remaining keys in both
                // groups.
                e.printStackTrace();
            }
            break;
        case 16:
            try {
                // With five seconds or fewer left, only a toast is shown and nothing is sent; with
                // six or more seconds, command 9 goes out.
                if (activity.timerView.getSecondsLeft() <= 5) {
                    activity.showToast(activity.getString(R.string.xocdia_time_reset_bet_out));
                } else {
                    BetRequest.sendGameCommand(new ActionResultCallback(this), activity.gameId,
                                               9,
                                               new Object[] { activity.tableId });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 105:
            try {
                // Command 4 carries only the table id; BetResponseCallback shows the reply and
                // re-enables the dealer control.
                BetRequest.sendGameCommand(new BetResponseCallback(this), activity.gameId,
                                           4,
                                           new Object[] { activity.tableId });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 17:
            // Clearing is local only; no request is sent for this status.
            activity.clearTable();
            break;
        case 1:
            try {
                // Same two-pass send as status 0 but from the player-bets map, using
                // ThirdBetResultCallback for keysB and FourthBetResultCallback for keysJ.
                HashMap<String, ChipBetData> bets = ((GameActionControlsPoker3Cards) activity.actionControls).getPlayerBets();
                for (int i = 0; i < GameActionControlsPoker3Cards.keysB.length; i++) {
                    String key = GameActionControlsPoker3Cards.keysB[i];
                    if (bets.containsKey(key)) {
                        ChipBetData chipData = bets.get(key);
                        if (chipData.maxBet != 0) {
                            BetRequest.sendGameCommand(new ThirdBetResultCallback(this), activity.gameId,
                                                       1,
                                                       activity.tableId, chipData.name, chipData.maxBet);
                        }
                    }
                }
                for (int i = 0; i < GameActionControlsPoker3Cards.keysJ.length; i++) {
                    String key = GameActionControlsPoker3Cards.keysJ[i];
                    if (bets.containsKey(key)) {
                        ChipBetData chipData = bets.get(key);
                        if (chipData.maxBet != 0) {
                            BetRequest.sendGameCommand(new FourthBetResultCallback(this), activity.gameId,
                                                       1,
                                                       activity.tableId, chipData.name, chipData.maxBet);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Expects "slotid" as a String and "bet" as a boxed Long. A missing "bet" key throws
     * NullPointerException on unboxing, and other types throw ClassCastException; neither is
     * caught here.
     */
    @Override
    public final boolean onDataReceived(HashMap<String, Object> dataMap) {
        try {
            String slotId = (String) dataMap.get("slotid");
            long amount = (long) dataMap.get("bet");
            // The reply is routed through SlotBetCallback to handleSettleMessage.
            BetRequest.sendGameCommand(new SlotBetCallback(this), activity.gameId,
                                       1, activity.tableId, slotId, amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns false whether or not the request was built.
        return false;
    }

}
