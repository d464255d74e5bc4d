/*
 * Reads cell.listener and cell.item at click time, so it reports whatever entry the cell holds
 * then. With no listener the tap is ignored.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * The icon of a chip grid cell: reports the cell's entry to the grid listener.
 */
final class ChipItemClickListener implements View.OnClickListener {
	final GetChipGridItem cell;

	ChipItemClickListener(GetChipGridItem cell) {
		this.cell = cell;
	}

	public final void onClick(View view) {
		if (cell.listener != null) {
			cell.listener.onItemSelected(cell.item);
		}
	}
}
