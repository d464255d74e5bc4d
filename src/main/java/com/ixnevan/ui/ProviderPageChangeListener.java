/*
 * Keeps the page indicator in step with the pager. Only page selection is handled, and it moves
 * the indicator to the selected page; the scroll callbacks are empty.
 */
package com.ixnevan.ui;

import android.support.v4.view.ViewPager;

final class ProviderPageChangeListener implements ViewPager.OnPageChangeListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderPageChangeListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageSelected(int page) {
		activity.pagerIndicator.setCurrentPage(page);
	}
}
