/*
 * Posted back with a results list that pairs with task.purchases by index, one listener call per
 * purchase.
 */
package com.ixnevan.billing;

import java.util.List;

/**
 * Reports each consumed purchase with its result to the task's listener, on the caller's handler.
 */
final class ConsumeFinishedNotifier implements Runnable {
    final ConsumeTask task;
    final List results;

    ConsumeFinishedNotifier(ConsumeTask task, List results) {
        this.task = task;
        this.results = results;
    }

    public final void run() {
        for (int i = 0; i < task.purchases.size(); i++) {
            // Entry i of results belongs to purchase i, so a shorter results list throws
            // IndexOutOfBoundsException.
            task.listener.onConsumeFinished((Purchase) task.purchases.get(i), (IabResult) results.get(i));
        }
    }
}
