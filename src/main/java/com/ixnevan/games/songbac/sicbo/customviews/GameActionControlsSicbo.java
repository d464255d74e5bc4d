/*
 * Sic bo version of the game's action bar. It keeps the base class's per-key bet data in
 * playerBets and shows, hides, enables or disables the pre-bet, double, reset and bet-level
 * controls by game state. Chip selection, messages, table bet totals and the cell listener are
 * forwarded to the SicboTable found in initViews. The selected chip value is pushed to the table
 * after both setCurrentBet and selectBetLevel, so the table gets the value the base class has just
 * chosen. reset moves the round's bets into otherBets before clearing them and the table.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.customviews.BetLevel;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.games.songbac.sicbo.view.Cell;

import java.util.Map;

public class GameActionControlsSicbo extends GameActionControlsSongBac {
    
    private SicboTable table;
    private Button resetButton;
    private ImageButton historyButton;
    protected CellBetListener actionListener;
    
    public GameActionControlsSicbo(final Context context, final AttributeSet set) {
        super(com.dewakartu.indo.R.layout.game_controls_sicbo, context, set);
    }
    
    /**
     * Returns null for a key that has no entry yet.
     */
    public final ChipBetData getBet(final String key) {
        return this.playerBets.get(key);
    }
    
    /**
     * Every control is hidden first, so any state other than 0 or 1 leaves all of them hidden.
     * State 0 shows them enabled except reset, which stays disabled until setResetEnabled turns it
     * on. State 1 shows the same controls, all disabled. In both states a bet-level button appears
     * only when it holds a bet.
     */
    @Override
    public final void applyState(final int visibility) {
        super.applyState(visibility);
        this.preBetButton.setVisibility(View.GONE);
        this.bet2xButton.setVisibility(View.GONE);
        this.resetButton.setVisibility(View.GONE);
        this.betLevel0.setVisibility(View.GONE);
        this.betLevel1.setVisibility(View.GONE);
        this.betLevel2.setVisibility(View.GONE);
        this.betLevel3.setVisibility(View.GONE);
        switch (visibility) {
            case 0: {
                this.preBetButton.setVisibility(View.VISIBLE);
                this.bet2xButton.setVisibility(View.VISIBLE);
                this.resetButton.setVisibility(View.VISIBLE);
                this.betLevel0.setVisibility(this.betLevel0.hasBet() ? View.VISIBLE : View.GONE);
                this.betLevel1.setVisibility(this.betLevel1.hasBet() ? View.VISIBLE : View.GONE);
                this.betLevel2.setVisibility(this.betLevel2.hasBet() ? View.VISIBLE : View.GONE);
                this.betLevel3.setVisibility(this.betLevel3.hasBet() ? View.VISIBLE : View.GONE);
                this.preBetButton.setEnabled(true);
                this.bet2xButton.setEnabled(true);
                this.resetButton.setEnabled(false);
                this.betLevel0.setEnabled(true);
                this.betLevel1.setEnabled(true);
                this.betLevel2.setEnabled(true);
                this.betLevel3.setEnabled(true);
                break;
            }
            case 1: {
                this.preBetButton.setVisibility(View.VISIBLE);
                this.bet2xButton.setVisibility(View.VISIBLE);
                this.resetButton.setVisibility(View.VISIBLE);
                this.betLevel0.setVisibility(this.betLevel0.hasBet() ? View.VISIBLE : View.GONE);
                this.betLevel1.setVisibility(this.betLevel1.hasBet() ? View.VISIBLE : View.GONE);
                this.betLevel2.setVisibility(this.betLevel2.hasBet() ? View.VISIBLE : View.GONE);
                this.betLevel3.setVisibility(this.betLevel3.hasBet() ? View.VISIBLE : View.GONE);
                this.preBetButton.setEnabled(false);
                this.bet2xButton.setEnabled(false);
                this.resetButton.setEnabled(false);
                this.betLevel0.setEnabled(false);
                this.betLevel1.setEnabled(false);
                this.betLevel2.setEnabled(false);
                this.betLevel3.setEnabled(false);
                break;
            }
            case 2: {
                this.betLevel0.setVisibility(View.GONE);
                this.betLevel1.setVisibility(View.GONE);
                this.betLevel2.setVisibility(View.GONE);
                this.betLevel3.setVisibility(View.GONE);
                this.preBetButton.setVisibility(View.GONE);
                this.bet2xButton.setVisibility(View.GONE);
                this.resetButton.setVisibility(View.GONE);
                break;
            }
        }
    }
    
    /**
     * The base class sets selectedBet first; the table then receives that new value.
     */
    @Override
    public final void setCurrentBet(final long currentBet) {
        super.setCurrentBet(currentBet);
        this.table.setSelectedBet(this.selectedBet);
    }
    
    /**
     * Empty, so this controller draws nothing when results arrive.
     */
    @Override
    protected final void showResults(final int[] array) {
    }
    
    /**
     * Creates the entry the first time a key is seen, with maxBet clamped to at least 0, and
     * always overwrites minBet. maxBet is replaced unless it is -1, so for a new key,
     * setBetInfo(k, 2, 500, -1) stores minBet 500 and maxBet 0. GameResultAlertControllerSicbo
     * shows minBet as the user's own bet and maxBet as the total.
     */
    public final void setBetInfo(final String key, final int n, final long minBet, final long maxBet) {
        ChipBetData value;
        if ((value = this.playerBets.get(key)) == null) {
            value = new ChipBetData(key, n, minBet, Math.max(maxBet, 0L));
            this.playerBets.put(key, value);
        }
        // -1 keeps the stored value
        if (maxBet == -1L) {
            final long maxBet2 = value.maxBet;
        }
        else {
            value.maxBet = maxBet;
        }
        value.minBet = minBet;
    }
    
    public final void setTableBets(final ChipBetData[] array) {
        this.table.setTableBets(array);
    }
    
    @Override
    public final void showMessage(final String s, final boolean b, final boolean b2) {
        // After the base class shows the message, the same string and flag go to the table's
        // updateCell.
        super.showMessage(s, b, b2);
        this.table.updateCell(s, b);
    }
    public final Cell getCell(final String s) {
        return this.table.getCell(s);
    }
    
    public final void setResetEnabled(final boolean enabled) {
        this.resetButton.setEnabled(enabled);
    }
    
    /**
     * Looks up the table, reset and history views; every method that touches them depends on this
     * having run.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        this.table = (SicboTable)this.findViewById(com.dewakartu.indo.R.id.grid);
        this.resetButton = (Button)this.findViewById(com.dewakartu.indo.R.id.reset_bet);
        this.historyButton = (ImageButton)this.findViewById(com.dewakartu.indo.R.id.btn_history);
    }
    
    /**
     * The listener is stored here and also handed to the table.
     */
    public final void setActionListener(final CellBetListener cellActionListener) {
        this.actionListener = cellActionListener;
        this.table.setCellBetListener(this.actionListener);
    }
    
    
    public final void setHistoryClickListener(final View.OnClickListener onClickListener) {
        this.historyButton.setOnClickListener(onClickListener);
    }
    
    @Override
    protected final void bindEvents() {
        super.bindEvents();
        this.resetButton.setOnClickListener((View.OnClickListener)new ActionClickListener(this));
    }
    
    @Override
    public final void reset() {
        // otherBets is emptied and refilled with the same ChipBetData objects, so the last round's
        // bets stay readable there after playerBets is cleared.
        this.otherBets.clear();
        for (final String s : this.playerBets.keySet()) {
            this.otherBets.put(s, this.playerBets.get(s));
        }
        this.playerBets.clear();
        this.table.clearBets();
    }
    
    @Override
    protected final void selectBetLevel(final BetLevel betLevel) {
        super.selectBetLevel(betLevel);
        this.table.setSelectedBet(this.selectedBet);
    }
    
    /**
     * Adds up minBet over all entries, the field shown as the user's own bet in the result popup.
     * An empty map gives 0, and entries with minBet 100 and 250 give 350.
     */
    @Override
    public final long getPlayerCashSum() {
        long n = 0L;
        for (final Map.Entry<String, ChipBetData> entry : this.playerBets.entrySet()) {
            n += entry.getValue().minBet;
        }
        return n;
    }
    
    public final void showTable() {
        this.table.show();
    }
    
    /**
     * Both show and hide are delegated to the table.
     */
    public final void hideTable() {
        this.table.hide();
    }
}
