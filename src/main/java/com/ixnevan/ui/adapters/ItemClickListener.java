/*
 * Click handler bound to one TextInfoRecord that passes the record to the FriendListAdapter's
 * clickListener.
 */
package com.ixnevan.ui.adapters;

import android.view.View;

import com.ixnevan.games.data.TextInfoRecord;

final class ItemClickListener implements View.OnClickListener {
	
	final FriendListAdapter owner;

	final TextInfoRecord item;
	
	ItemClickListener(FriendListAdapter paramTextInfoRecord, TextInfoRecord paramTextInfoRecord2) {
		this.owner = paramTextInfoRecord;
		this.item = paramTextInfoRecord2;
	}

	@Override
	public final void onClick(View view) {
		// With no listener registered, the click does nothing.
		if (owner.clickListener != null){
			owner.clickListener.onItemSelected(item);
		}	
	}

}
