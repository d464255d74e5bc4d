/*
 * Holds the sicbo cells in a map keyed by each cell's label. The map is filled once after
 * inflation by walking the view tree, and each cell found is given a touch listener that reads the
 * bet listener and the selected chip value back from this table. Other code reaches cells by label
 * to set their rates and highlight marks, and every such lookup ignores unknown labels.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.sicbo.view.Cell;

import java.util.HashMap;

/**
 * The sicbo bet grid (@id/grid in game_controls_sicbo). Its cells are the Cell views laid out
 * inside it and are looked up by their label ("1-1", ...). A press on a cell shows its toast
 * (CellBetListener.onBet); lifting the finger on it places the selected chip (onBetPlaced) and
 * hides the toast (onReset).
 */
public class SicboTable extends RelativeLayout {

    /**
     * Keyed by Cell.getLabel(); if two cells share a label only the last one found stays in the
     * map, although both still get touch listeners.
     */
    private final HashMap<String, Cell> cells = new HashMap<String, Cell>();
    /**
     * May be null, and while it is, cells do not consume touches.
     */
    private CellBetListener cellBetListener;
    /**
     * The value passed to onBetPlaced on a release; it stays 0 until setSelectedBet is called.
     */
    private long selectedBet;

    public SicboTable(final Context context) {
        super(context);
    }

    public SicboTable(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SicboTable(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the inflated children exist, so cells added to the layout later are never
        // registered.
        collectCells(this);
    }

    /** Registers every Cell below the group, nested layouts included. */
    private void collectCells(final ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            if (child instanceof Cell) {
                final Cell cell = (Cell) child;
                this.cells.put(cell.getLabel(), cell);
                cell.setOnTouchListener(new CellTouchListener(this, cell));
            } else if (child instanceof ViewGroup) {
                // Depth-first recursion, so cells inside nested layouts are found in child order.
                collectCells((ViewGroup) child);
            }
        }
    }

    public final Cell getCell(final String key) {
        return this.cells.get(key);
    }

    public final void setCellBetListener(final CellBetListener listener) {
        this.cellBetListener = listener;
    }

    final CellBetListener getCellBetListener() {
        return this.cellBetListener;
    }

    public final void setSelectedBet(final long bet) {
        this.selectedBet = bet;
    }

    final long getSelectedBet() {
        return this.selectedBet;
    }

    /** Applies the table's payout rates to the matching cells; unknown names are skipped. */
    public final void setTableBets(final ChipBetData[] bets) {
        if (bets == null) {
            return;
        }
        for (final ChipBetData bet : bets) {
            final Cell cell = this.cells.get(bet.name);
            if (cell != null) {
                // The cast narrows the rate to int before it is applied.
                cell.setRate((int) bet.rate);
            }
        }
    }

    public final void updateCell(final String key, final boolean highlighted) {
        final Cell cell = this.cells.get(key);
        if (cell != null) {
            cell.setHighlighted(highlighted);
        }
    }

    /** Takes the marks of the last round off every cell. */
    public final void clearBets() {
        for (final Cell cell : this.cells.values()) {
            cell.setHighlighted(false);
        }
    }

    public final void show() {
        // Only visibility changes here; highlight marks set earlier stay as they are.
        setVisibility(View.VISIBLE);
    }

    /** Takes the last round's marks off (the cells stay: the user bets on them in every round). */
    public final void hide() {
        clearBets();
    }
}
