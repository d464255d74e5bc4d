/*
 * Click handler that reports the owner's item to the owner's selection listener. Both are read at
 * click time, not at construction.
 */
package com.ixnevan.customviews;

import android.view.View;

final class HomeGalleryClickListener implements View.OnClickListener {
	
	final HomeGalleryItemView owner;
	
	HomeGalleryClickListener(HomeGalleryItemView homeGalleryItemView) {
		owner = homeGalleryItemView;
	}
	
	public final void onClick(View paramView) {
		owner.clickListener.onSelected(owner.item);
	}

}
