/*
 * Keeps the pager indicator of BuyChipSelectAmountActivity in step with the amount pager. Only
 * page selection is handled; scroll progress and scroll state changes are ignored.
 */
package com.ixnevan.ui;

final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final BuyChipSelectAmountActivity activity;

	PageChangeListener(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int pagePosition, float pageOffset, int pageOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int currentPage) {
		// The selected page index is passed to the indicator unchanged.
		activity.pagerIndicator.setCurrentPage(currentPage);
	}

	@Override
	public final void onPageScrollStateChanged(int pageState) {
	}
}
