/*
 * ListView that, when given a PagedListAdapter, registers itself as the adapter's loading listener
 * and the adapter as its scroll listener. The adapter can then fetch pages as the user scrolls and
 * show or hide a ProgressBar footer through onLoadingStarted and onLoadingStopped.
 */
package com.ixnevan.us.transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * List of a PagedListAdapter: it scrolls the adapter's pages in and shows a loading row at the
 * bottom while more pages may follow.
 */
public class AmazingListView extends ListView implements HorizontalSlideListener {
	private View loadingView;
	/**
	 * Tracks whether the footer is attached, so repeated start or stop calls add or remove it only
	 * once.
	 */
	private boolean loadingShown = false;
	/**
	 * The first visible row as last reported through updateFirstVisibleItem.
	 */
	int firstVisibleItem = 0;

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof PagedListAdapter) {
			PagedListAdapter paged = (PagedListAdapter) adapter;
			// This wiring runs before super.setAdapter, so a load that is already running adds its
			// footer before the adapter is attached.
			paged.setListener(this);
			setOnScrollListener(paged);
			if (paged.loading) {
				onLoadingStarted();
			}
		}
		super.setAdapter(adapter);
	}

	/** Called on scroll with the first row shown. */
	final void updateFirstVisibleItem(int firstVisibleItem) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onLoadingStarted() {
		if (!loadingShown) {
			if (loadingView == null) {
				// The ProgressBar is created lazily, once, and reused across start and stop
				// cycles.
				loadingView = new ProgressBar(getContext());
			}
			addFooterView(loadingView);
			loadingShown = true;
		}
	}

	@Override
	public void onLoadingStopped() {
		if (loadingShown) {
			removeFooterView(loadingView);
			loadingShown = false;
		}
	}
}
