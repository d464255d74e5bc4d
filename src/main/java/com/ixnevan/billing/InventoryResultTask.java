/*
 * Delivers the query result and the inventory, which is null after a failure, to the originating
 * task's listener on the handler thread.
 */
package com.ixnevan.billing;

final class InventoryResultTask implements Runnable {
	final IabResult result;
    final Inventory inventory;
    final InventoryQueryTask task;
    
    InventoryResultTask(InventoryQueryTask task, IabResult result, Inventory inv) {
    	this.task = task;
        this.result = result;
        inventory = inv;
    }
    
	public final void run() {
		task.listener.onInventoryQueryFinished(result, inventory);
	}
}
