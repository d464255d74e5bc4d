package com.ixnevan.us.transaction;

/**
 * Shows the rows a transaction page added; posted to the UI thread.
 */
final class UpdateListRunnable implements Runnable {
	final TransactionResponseHandler handler;

	UpdateListRunnable(TransactionResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.adapter.notifyDataSetChanged();
	}
}
