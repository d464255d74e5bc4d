/*
 * An ImageView bound to one ActivityEntry: setItem stores the entry and applies its drawable and
 * label, and the click listener is installed at construction.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixnevan.object.ActivityEntry;

/**
 * One game tile of the home screen: the game's icon (the entry's drawable) as background. A tap
 * hands the entry to the click listener.
 */
public class HomeGalleryItemView extends ImageView {
	/**
	 * Both fields are package-private, so classes in this package, such as the click listener, can
	 * read the entry and the callback.
	 */
	ActivityEntry item;
	UserSelectListener clickListener;

	public HomeGalleryItemView(Context context) {
		super(context);
		// Both constructors install the same listener, so tiles made in code and from layouts
		// react alike.
		setOnClickListener(new HomeGalleryClickListener(this));
	}

	public HomeGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new HomeGalleryClickListener(this));
	}

	/**
	 * The entry's request code is the tile's icon drawable.
	 */
	public final void setItem(ActivityEntry item) {
		this.item = item;
		// A request code of 0 is not a resource id; the current background is then left in place.
		if (item.getRequestCode() != 0) {
			setBackgroundResource(item.getRequestCode());
		}
		setContentDescription(item.getLabel());
	}

	public final void setClickListener(UserSelectListener listener) {
		this.clickListener = listener;
	}
}
