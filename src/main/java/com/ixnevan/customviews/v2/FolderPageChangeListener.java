/*
 * Keeps the folder's page indicator and paging buttons in step with the selected pager page.
 * Scroll events are ignored.
 */
package com.ixnevan.customviews.v2;

import android.support.v4.view.ViewPager;
import android.view.View;

final class FolderPageChangeListener implements ViewPager.OnPageChangeListener {
	final PopupFolder folder;
	
	FolderPageChangeListener(PopupFolder folder) {
		this.folder = folder;		
	}
	
	@Override
	public void onPageSelected(int position) {
		folder.indicator.setCurrentPage(position);
		// only show the paging buttons when there is more than one page
		if (folder.pager.getAdapter().getCount() > 1) {
			folder.prevButton.setVisibility(View.VISIBLE);
			folder.nextButton.setVisibility(View.VISIBLE);
			// Example with three pages: position 0 shows only next, 1 shows both, and 2 shows only
			// prev; with one page the buttons keep their current visibility.
			if (position == 0) {
				folder.prevButton.setVisibility(View.GONE);
				folder.nextButton.setVisibility(View.VISIBLE);
			} else if (position == folder.pager.getAdapter().getCount() - 1) {
				folder.prevButton.setVisibility(View.VISIBLE);
				folder.nextButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
