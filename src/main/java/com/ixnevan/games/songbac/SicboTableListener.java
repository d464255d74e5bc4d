/*
 * Receives bet-cell events from the sicbo table. A reset schedules the result alerts to hide, and
 * a touch on a cell shows a toast with that cell's current bet. A placed bet hides the history
 * panel and, when allowed, is sent to the server, with CellBetCallback handling the reply.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.sicbo.customviews.CellBetListener;
import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.games.songbac.sicbo.customviews.GameResultAlertControllerSicbo;
import com.ixnevan.games.songbac.sicbo.view.Cell;
import com.ixnevan.net.request.SicboBetRequest;
import com.ixnevan.utils.Logger;

 final class SicboTableListener implements CellBetListener {
    final SicboGameActivity activity;

    SicboTableListener(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onReset() {
        ((GameResultAlertControllerSicbo) this.activity.resultAlertController).scheduleHide();
    }

    @Override
    public void onBet(Cell cell, float x, float y) {
        GameResultAlertControllerSicbo alertController = (GameResultAlertControllerSicbo) this.activity.resultAlertController;
        // Touch coordinates are relative to the action controls, so adding the controls' left and
        // top moves the toast into their parent's coordinates; e.g. x 40 on controls at left 100
        // gives 140.
        float left = ((GameActionControlsSicbo) this.activity.actionControls).getLeft() + x;
        float top = ((GameActionControlsSicbo) this.activity.actionControls).getTop() + y;
        ChipBetData bet = ((GameActionControlsSicbo) this.activity.actionControls).getBet(cell.getLabel());
        cell.getRate();
        alertController.showToast(left, top, cell, bet);
    }

    @Override
    public void onBetPlaced(Cell cell, long amount) {
        this.activity.historyLabel.hide();
        // The player counts as dealer when the main seat is the same object as the seat mapped to
        // their own id, so a null main seat with no own seat also counts.
        boolean isDealer = this.activity.mainSeat == this.activity.seats.get(this.activity.app.getUserProfile().message);
        Logger.logTagged("SicboGameActivity", "gameIsStarted " + this.activity.isPlaying + " isdealer " + isDealer);
        // Bets reach the server only during a playing round and only from non-dealers; otherwise
        // nothing is sent, though the history panel is already hidden.
        if (this.activity.isPlaying && !isDealer) {
            SicboBetRequest.sendBet(this.activity.tableId, cell.getLabel(), amount, new CellBetCallback(this));
        }
    }
}
