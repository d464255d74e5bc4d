/*
 * Click handler that flips the LobbyFilterView's on flag through updateFlag.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class FilterToggleListener implements View.OnClickListener {
	final LobbyFilterView owner;
	
	FilterToggleListener(LobbyFilterView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		owner.updateFlag(!owner.on);
	}
}
