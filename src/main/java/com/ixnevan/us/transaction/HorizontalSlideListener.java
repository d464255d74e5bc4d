/*
 * Callback pair a PagedListAdapter uses to tell its list when to show or hide the loading row.
 */
package com.ixnevan.us.transaction;

/**
 * Told by a PagedListAdapter whether more pages may follow (loading started) or not.
 */
interface HorizontalSlideListener {
	void onLoadingStarted();

	void onLoadingStopped();
}
