/*
 * All three constructors run the same init, so views inflated from XML and views built in code
 * scroll alike.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line TextView whose text scrolls as a marquee without needing the focus: it always
 * reports itself focused, so the marquee keeps running.
 */
public class AutoMarqueeTextView extends TextView {

	public AutoMarqueeTextView(Context context) {
		super(context);
		init();
	}

	public AutoMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee without end.
		setMarqueeRepeatLimit(-1);
		setHorizontallyScrolling(true);
	}

	/**
	 * TextView runs its marquee only while it is focused, so always claiming focus keeps the text
	 * scrolling even when another view holds the real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// A loss of focus is not passed to TextView, which would otherwise stop the marquee; a
		// gain of focus is still handled normally.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// A lost window focus is swallowed in the same way, so the scrolling does not pause.
		if (hasWindowFocus) {
			super.onWindowFocusChanged(hasWindowFocus);
		}
	}
}
