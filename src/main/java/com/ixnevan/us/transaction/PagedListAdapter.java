/*
 * Base adapter for lists filled one page at a time: subclasses build rows in createView and fetch
 * data in loadPage. getView requests the current page once the last row is drawn while the loading
 * flag is set. startLoading and stopLoading change that flag and notify an optional
 * HorizontalSlideListener. page is advanced only by nextPage, and section lookups are left to the
 * subclass.
 */
package com.ixnevan.us.transaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class PagedListAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, SectionIndexer {
	public static final String TAG = PagedListAdapter.class.getSimpleName();

	HorizontalSlideListener listener;

	/**
	 * Current page number, starting at 1; getView passes it to loadPage unchanged.
	 */
	public int page = 1;

	int firstPage = 1;

	boolean loading = false;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = createView(position, convertView);
		// reaching the last row while more data is available requests the next page
		if (position == getCount() - 1 && loading) {
			this.loadPage(page);
		}
		int section = getSectionForPosition(position);
		getPositionForSection(section);
		return view;
	}

	/**
	 * Returns 0 for a negative position or an empty list, 2 when the row sits just before the next
	 * section's first position, and 1 otherwise. In TransactionAdapter, getPositionForSection is
	 * always 0, so every valid row gives 1.
	 */
	public final int getSectionType(int position) {
		if (position < 0 || getCount() == 0) {
			return 0;
		}
		int section = getSectionForPosition(position);
		int firstsectionpos = getPositionForSection(section + 1);
		// last row of its section
		if (firstsectionpos != -1 && position == firstsectionpos - 1) {
			return 2;
		}
		return 1;
	}

	public abstract View createView(int position, View convertView);

	public final void nextPage() {
		page++;
	}

	final void setListener(HorizontalSlideListener listener) {
		this.listener = listener;
	}

	public final void stopLoading() {
		loading = false;
		if (listener != null) {
			listener.onLoadingStopped();
		}
	}

	protected abstract void loadPage(int page);

	public final void startLoading() {
		loading = true;
		if (listener != null) {
			listener.onLoadingStarted();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof AmazingListView) {
			((AmazingListView) view).updateFirstVisibleItem(firstVisibleItem);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public abstract void reset();

	public abstract int getSectionForPosition(int position);

	public abstract int getPositionForSection(int section);

}
