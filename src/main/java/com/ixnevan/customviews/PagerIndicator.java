/*
 * Draws pageCount dots evenly spaced on a 4dp radius, highlighting the one at currentPage. The
 * setters store state and request layout or a redraw, and measuring and drawing share the same 4r
 * spacing.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a pager, with the current page's dot highlighted.
 */
public class PagerIndicator extends View {
	private int pageCount;
	private int currentPage;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PagerIndicator(Context context) {
		super(context);
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setPageCount(int count) {
		pageCount = count;
		// This clamps a current page that is now out of range: with current 4, a count of 3 gives
		// 2 and a count of 0 gives 0.
		if (currentPage >= count) {
			currentPage = count > 0 ? count - 1 : 0;
		}
		requestLayout();
		invalidate();
	}

	/**
	 * No clamping is done here, so a page outside 0..pageCount-1 leaves every dot grey.
	 */
	public final void setCurrentPage(int page) {
		currentPage = page;
		invalidate();
	}

	private float dotRadius() {
		// The radius is 4dp in pixels; at density 2 it is 8px.
		return 4 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float r = dotRadius();
		// Each dot takes a 4r cell. At density 2 with 5 pages, that is 160px wide and 32px tall
		// before padding.
		int width = (int) (pageCount * 4 * r) + getPaddingLeft() + getPaddingRight();
		int height = (int) (4 * r) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pageCount <= 0) {
			return;
		}
		float r = dotRadius();
		float step = 4 * r;
		// This centres the row on the full width, ignoring padding. With width 200 and 5 pages at
		// step 32, the first centre is at 36, and the later ones follow at 68, 100, 132 and 164.
		float x = (getWidth() - pageCount * step) / 2 + step / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, y, r, paint);
		}
	}
}
