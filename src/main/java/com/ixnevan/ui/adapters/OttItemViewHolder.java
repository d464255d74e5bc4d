/*
 * Holds the icon and content views of one support channel row so the row can be reused.
 */
package com.ixnevan.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class OttItemViewHolder {
	ImageView icon;
	
	TextView content;

	final OttItemAdapter owner;

	OttItemViewHolder(OttItemAdapter adapter) {
		this.owner = adapter;
	}
}
