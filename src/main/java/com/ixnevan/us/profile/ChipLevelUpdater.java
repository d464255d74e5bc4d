/*
 * Runs on the profile panel's UI queue, posted by setChipLevel, to show the chip level instead of
 * the silver chip view.
 */
package com.ixnevan.us.profile;

import android.view.View;

/**
 * Runnable that updates chip level in profile
 */
final class ChipLevelUpdater implements Runnable {
	
	/** Parent panel instance */
	final ProfilePanelNew	profilePanel;
	
	/** New chip level to be displayed */
	final int				chipLevel;
	
	
	/**
	 * Creates new chip level updater
	 * @param chipLevel_ - new chip level
	 * @param profilePanel_
	 */
	ChipLevelUpdater(ProfilePanelNew profilePanel_, int chipLevel_) {
		profilePanel = profilePanel_;
		chipLevel = chipLevel_;
	}
	
	
	@Override
	public void run() {
		// Only levels 1 to 99 apply. For example, 0 or 100 leaves the silver chip view visible and
		// the rank unchanged.
		if ((chipLevel < 100) && (chipLevel > 0)) {
			// Uses INVISIBLE rather than GONE, so the silver view still takes up its space in the
			// layout.
			profilePanel.chipSilverView.setVisibility(View.INVISIBLE);
			profilePanel.chipLevelView.setRank(chipLevel);
		}
	}
}
