/*
 * Receives a finished image load for one shop row and hands the bitmap to the adapter's handler,
 * which shows it.
 */
package com.ixnevan.ui.adapters;

import java.util.Observable;
import java.util.Observer;

final class ImageLoadObserver implements Observer {

	final ShopItemAdapter owner;

	final ShopItemViewHolder holder;
	
	ImageLoadObserver(ShopItemAdapter paramProfileFriendAdapter, ShopItemViewHolder paramProfileFriendHolder){
		this.owner = paramProfileFriendAdapter;
		this.holder = paramProfileFriendHolder;
	}

	@Override
	public final void update(Observable paramObservable, Object paramObject) {
		owner.handler.post(new BitmapUpdater(this, paramObject));
		// Removes itself after the first notification, so each observer handles one load.
		paramObservable.deleteObserver(this);		
	}
}
