/*
 * Queries the inventory on a worker thread, always asking for SKU details and passing no extra
 * SKUs, then ends the helper's async operation and posts the outcome to the handler. On an
 * IabException the inventory stays null and the exception's result replaces the default success
 * result.
 */
package com.ixnevan.billing;

import android.os.Handler;

import java.util.List;

final class InventoryQueryTask implements Runnable {
    final IabHelper helper;
    final boolean querySkuDetails = true;
    final List moreSkus = null;
    final OnInventoryQueryListener listener;
    final Handler handler;
    
    InventoryQueryTask(IabHelper helper, OnInventoryQueryListener listener, Handler handler) {
    	this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }
    
	public final void run() {
		Inventory inv = null;
        IabResult result = new IabResult(0, "Inventory refresh successful.");
        try {
            inv = helper.queryInventory(querySkuDetails, moreSkus);
        } catch (IabException ex) {
            result = ex.getResult();
        }
        helper.flagEndAsync();

        // Nothing is posted if the helper was disposed meanwhile or no listener was given.
        if (!helper.disposed && listener != null) {
            handler.post(new InventoryResultTask(this, result, inv));
        }
    }
}
