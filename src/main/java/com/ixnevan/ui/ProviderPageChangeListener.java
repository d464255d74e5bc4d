package com.ixnevan.ui;

import android.support.v4.view.bo;

/**
 * Keeps the indicator on the pager's page. The other two callbacks do nothing.
 */
final class ProviderPageChangeListener implements bo {
	final BuyChipSelectCardProviderActivity activity;

	ProviderPageChangeListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void b(int state) {
	}

	@Override
	public final void a(int position, float offset) {
	}

	@Override
	public final void a(int page) {
		activity.pagerIndicator.setCurrentPage(page);
	}
}
