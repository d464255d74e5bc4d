/*
 * Menu entry that shows only its title. createView inflates the item layout, puts the title on one
 * line and attaches a MenuItemClickListener holding this item and the menu; the three-argument
 * constructor stores itemAlign as the extra value that getExtra returns.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dewakartu.indo.R;

/**
 * 包含数值的item
 * 
 */
public final class SpinnerValueItem extends SpinnerItem {

	/**
	 * @param id
	 *            item的编号
	 * @param title
	 *            item的标题
	 */
	public SpinnerValueItem(int id, String title) {
		super(id);
		this.title = title;
	}

	public SpinnerValueItem(int id, String title, int itemAlign) {
		super(id, itemAlign);
		this.title = title;
	}

	@Override
	public final View createView(Context context, BackMenu menu) {
		View view = ((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(
				R.layout.popupmenu_item, null);

		TextView titleView = (TextView) view.findViewById(R.id.textView1);
		// Without a textView1 in the layout the row is still returned and clickable, just without
		// a title.
		if (titleView != null) {
			titleView.setText(title);
			titleView.setSingleLine(true);
		}

		view.setOnClickListener(new MenuItemClickListener(this, menu));
		view.setFocusable(true);
		view.setClickable(true);
		return view;
	}

}
