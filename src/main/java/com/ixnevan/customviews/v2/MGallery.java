/*
 * A Gallery subclass that adds no behavior of its own. Its three constructors only forward to
 * Gallery, so it can be created from code or from XML, with or without a style.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The lobby's horizontal bet-level slider: a Gallery of the levels of a LobbyTableAdapter.
 */
@SuppressWarnings("deprecation")
public class MGallery extends Gallery {

	public MGallery(Context context) {
		super(context);
	}

	public MGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
