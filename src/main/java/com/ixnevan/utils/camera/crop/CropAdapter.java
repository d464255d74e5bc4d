/*
 * Crop-app choices built on Android's simple_list_item_1 row, a single TextView. getView lets
 * ArrayAdapter inflate or reuse the row, then sets the app's label and shows its icon as a left
 * compound drawable.
 */
package com.ixnevan.utils.camera.crop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List of crop apps for the chooser dialog: one row per app, icon left of its label.
 */
public class CropAdapter extends ArrayAdapter<CropItem> {
	private final ArrayList<CropItem> items;

	public CropAdapter(Context context, ArrayList<CropItem> items) {
		super(context, android.R.layout.simple_list_item_1, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because simple_list_item_1's root view is a TextView.
		TextView row = (TextView) super.getView(position, convertView, parent);
		CropItem item = this.items.get(position);
		row.setText(item.title);
		if (item.icon != null) {
			// setCompoundDrawables draws using the drawable's own bounds, so they are set to 48dp
			// square; at density 2.0 that is 96 px. A null icon clears the left drawable of a
			// reused row.
			int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
			item.icon.setBounds(0, 0, size, size);
		}
		row.setCompoundDrawables(item.icon, null, null, null);
		row.setCompoundDrawablePadding((int) (8 * getContext().getResources().getDisplayMetrics().density));
		row.setGravity(Gravity.CENTER_VERTICAL);
		return row;
	}
}
