/*
 * Caches the button, title, subtitle, icon and detail views of one FriendListAdapter row, so a
 * recycled row skips the view lookups.
 */
package com.ixnevan.ui.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	
	Button button;
	
	TextView title;
	
	TextView subtitle;
	
	ImageView icon;
	
	TextView detail;
	
	final FriendListAdapter owner;
	
	ItemViewHolder(FriendListAdapter paramTextInfoRecord) {
		this.owner = paramTextInfoRecord;
	}

	ItemViewHolder(FriendListAdapter paramTextInfoRecord, byte unused) {
		this(paramTextInfoRecord);
	}
}
