package com.ixnevan.ui;

final class PageChangeListener implements android.support.v4.view.bo {
	final BuyChipSelectAmountActivity activity;

	PageChangeListener(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int pagePosition, float pageOffset) {
	}

	@Override
	public final void a(int currentPage) {
		// Keeps the pager indicator in step with the selected page index.
		activity.pagerIndicator.setSelectedPage(currentPage);
	}

	@Override
	public final void b(int pageState) {
	}
}
