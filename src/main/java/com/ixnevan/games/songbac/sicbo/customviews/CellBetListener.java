/*
 * Callbacks for a bet aimed at a cell point, a placed amount, and reset.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import com.ixnevan.games.songbac.sicbo.view.Cell;

public interface CellBetListener {

	public void onBet(Cell cell, float x, float y);

	public void onBetPlaced(Cell cell, long amount);

	public void onReset();

}
