/*
 * Base for entries of a BackMenu: an id (-1 until a constructor sets it), a title that subclasses
 * fill in, an extra int, and a createView hook that builds the entry's row given the owning menu.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.view.View;

/**
 * @brief An item shown in a popup menu
 */
public abstract class SpinnerItem {
	protected int itemId = -1;
	protected boolean checked = false;
	protected String title = "";
	protected int extra;

	public SpinnerItem(int id) {
		itemId = id;
	}

	public SpinnerItem(int id, int extra) {
		itemId = id;
		this.extra = extra;
	}

	public final String getTitle() {
		return title;
	}

	public final int getItemId() {
		return itemId;
	}

	public final int getExtra() {
		return extra;
	}

	public abstract View createView(Context context, BackMenu menu);

}
