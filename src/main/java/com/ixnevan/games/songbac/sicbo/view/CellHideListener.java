/*
 * Animation listener for a cell: when the animation ends it removes the cell's border from layout
 * with GONE and calls setHighlighted(false) on the cell. Start and repeat events do nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.view.View;
import android.view.animation.Animation;

final class CellHideListener implements Animation.AnimationListener {
	
	final Cell cell;
	
	CellHideListener(Cell cell) {
		this.cell = cell;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE, unlike INVISIBLE, also frees the border's space in its parent.
		this.cell.border.setVisibility(View.GONE);
		this.cell.setHighlighted(false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
