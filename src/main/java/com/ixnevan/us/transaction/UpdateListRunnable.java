package com.ixnevan.us.transaction;

/**
 * Adds a received transaction page to the list; posted to the UI thread.
 */
final class UpdateListRunnable implements Runnable {
	final TransactionResponseHandler handler;
	final java.util.List<TransactionItem> page;

	UpdateListRunnable(TransactionResponseHandler handler, java.util.List<TransactionItem> page) {
		this.handler = handler;
		this.page = page;
	}

	/** One extra row past the page size tells that another page follows. */
	@Override
	public final void run() {
		TransactionAdapter adapter = handler.adapter;
		if (adapter.pending != handler) {
			return;
		}
		adapter.isLoading = false;
		int num = page.size();
		if (num > adapter.pageSize) {
			adapter.startLoading();
			num = adapter.pageSize;
		} else {
			adapter.stopLoading();
		}
		adapter.items.addAll(page.subList(0, num));
		adapter.nextPage();
		adapter.notifyDataSetChanged();
	}
}
