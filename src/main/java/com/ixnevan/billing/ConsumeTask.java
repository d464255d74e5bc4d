/*
 * Consumes each purchase in order on a worker thread via IabHelper.consume, recording one
 * IabResult per purchase, either a success or the exception's result. Results therefore line up by
 * index with purchases. It then calls flagEndAsync and, unless the helper was disposed meanwhile,
 * posts the results to the handler for the consume listener.
 */
package com.ixnevan.billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

final class ConsumeTask implements Runnable {
	final IabHelper helper;
    final List purchases;
    final OnConsumeFinishedListener listener;
    final Handler handler;
    final BatchFinishedListener batchListener = null;
    
    ConsumeTask(IabHelper helper, List purchases, OnConsumeFinishedListener listener, Handler handler) {
    	this.helper = helper;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
    }

	public final void run() {
		List res = new ArrayList();

        // A failed consume does not stop the loop; its result is recorded and the next purchase is
        // tried.
        for (Object obj : purchases) {
        	Purchase purchase = (Purchase) obj;
            try {
                helper.consume(purchase);
                res.add(new IabResult(0, "Successful consume of sku " + purchase.sku));
            } catch (IabException ex) {
                res.add(ex.getResult());
            }
        }
        
        helper.flagEndAsync();
        if (!helper.disposed && listener != null) {
            handler.post(new ConsumeFinishedNotifier(this, res));
        }
        if (!helper.disposed && batchListener != null) {
            handler.post(new ConsumeResultNotifier(this, res));
        }
	}
}
