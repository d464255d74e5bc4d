/*
 * Carries a ConsumeTask and its per-purchase results to the handler thread for the batch listener.
 * ConsumeTask posts it only when its batchListener is non-null.
 */
package com.ixnevan.billing;

import java.util.List;

final class ConsumeResultNotifier implements Runnable {
    final ConsumeTask task;
    final List results;
    
    ConsumeResultNotifier(ConsumeTask task2, List list) {
        task = task2;
        results = list;
    }
    
	public final void run() {
		// the batch listener declares no callback, so nothing is invoked here
		BatchFinishedListener listener = task.batchListener;
		List purchases = task.purchases;
		List results = this.results;
	}
}
