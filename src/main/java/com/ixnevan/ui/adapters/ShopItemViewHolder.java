/*
 * Holds the title, icon and coin views of one shop row. ImageLoadObserver keeps a reference to it
 * so it can set the icon later.
 */
package com.ixnevan.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemViewHolder {
	TextView title;

	ImageView icon;

	TextView coin;

	final ShopItemAdapter owner;

	private ShopItemViewHolder(ShopItemAdapter shopItemAdapter) {
		this.owner = shopItemAdapter;
	}

	ShopItemViewHolder(ShopItemAdapter shopItemAdapter, byte unused) {
		this(shopItemAdapter);
	}
}
