/*
 * Counterpart of the hide listener: when the attached animation ends it makes the cell's border
 * visible and marks the cell highlighted. Start and repeat events do nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.view.View;
import android.view.animation.Animation;

final class CellShowListener implements Animation.AnimationListener {
	
	final Cell cell;
	
	CellShowListener(Cell cell) {
		this.cell = cell;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The border appears only when the animation finishes, not when it starts.
		this.cell.border.setVisibility(View.VISIBLE);
		this.cell.setHighlighted(true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
