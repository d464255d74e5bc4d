/*
 * Hides the folder when a touch lands outside its window and consumes that event; every other
 * touch returns false and passes on.
 */
package com.ixnevan.customviews.v2;

import android.view.MotionEvent;
import android.view.View;

final class FolderTouchListener implements View.OnTouchListener {
	final PopupFolder folder;
	
	FolderTouchListener(PopupFolder folder) {
		this.folder = folder;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			folder.hide();
			return true;
		}
		return false;
	}
}
