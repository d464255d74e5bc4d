/*
 * Turns touches on one sicbo cell into calls on the table's CellBetListener, which is read fresh
 * on every event. A press reports the touch point, a release inside the cell places the table's
 * selected bet, and every release or cancel resets. When no listener is set, the touch is not
 * consumed.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.MotionEvent;
import android.view.View;

import com.ixnevan.games.songbac.sicbo.view.Cell;

/**
 * Touches on one SicboTable cell. The toast position is given relative to the action controls
 * (the table's parent), as SicboTableListener expects.
 */
final class CellTouchListener implements View.OnTouchListener {
    final SicboTable table;
    final Cell cell;

    CellTouchListener(final SicboTable table, final Cell cell) {
        this.table = table;
        this.cell = cell;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final CellBetListener listener = this.table.getCellBetListener();
        if (listener == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                final int[] cellPoint = new int[2];
                final int[] parentPoint = new int[2];
                this.cell.getLocationOnScreen(cellPoint);
                ((View) this.table.getParent()).getLocationOnScreen(parentPoint);
                // Touch coordinates are relative to the cell, so the offset between the cell and
                // the parent on screen is added: a cell at screen x 300, a parent at 100 and a
                // touch x of 20 give 220.
                listener.onBet(this.cell, cellPoint[0] - parentPoint[0] + event.getX(),
                        cellPoint[1] - parentPoint[1] + event.getY());
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Only a release inside the cell places the bet
                if (event.getX() >= 0 && event.getY() >= 0
                        && event.getX() <= this.cell.getWidth() && event.getY() <= this.cell.getHeight()) {
                    listener.onBetPlaced(this.cell, this.table.getSelectedBet());
                }
                // Runs after every release, whether the finger ended inside the cell or not, so
                // each press's onBet is always followed by onReset.
                listener.onReset();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                listener.onReset();
                return true;
            default:
                // Moves and other actions are consumed without effect, which keeps the rest of the
                // gesture with this cell.
                return true;
        }
    }
}
