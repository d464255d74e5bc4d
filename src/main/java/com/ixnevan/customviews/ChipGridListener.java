package com.ixnevan.customviews;

import com.ixnevan.object.ChipEntry;

/**
 * Callback receiving the chip entry a user picked in a grid.
 */
public interface ChipGridListener {

	void onItemSelected(ChipEntry chipEntry);

}
