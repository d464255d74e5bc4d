/*
 * Base for betting-table cells that carry an index, a payout rate and a label, and fade a border
 * view in and out. Subclasses build their views in initViews, which must assign border. setState
 * then draws the cell for an index and sets label. Both creation paths call initViews before
 * setState: code construction passes showColor itself, and XML inflation reads text and index from
 * attributes and passes true. Screen and parent bounds are exposed so callers can hit-test bets
 * against a cell.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.mimeza.res.AttrIds;
import com.ixnevan.utils.DimensUtils;

public abstract class Cell extends RelativeLayout {

	protected int index;

	protected float rate;

	protected String text = "";

	protected String label;

	private AlphaAnimation fadeOutAnimation;

	private AlphaAnimation fadeInAnimation;

	public View border;

	public Cell(Context context, int index, boolean showColor) {
		super(context);
		this.index = index;
		initViews();
		// setState runs after initViews because subclasses write to the views that initViews
		// finds.
		setState(index, showColor);
	}

	public Cell(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public Cell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		// Load attributes
		TypedArray a = this.getContext().getTheme()
				.obtainStyledAttributes(attrs, AttrIds.attrsTen, 0, 0);
		int index;
		String text;
		try {
			// Get text and index
			text = a.getString(1);
			index = a.getInteger(2, 0);
		} finally {
			a.recycle();
		}
		this.index = index;
		initViews();
		setState(index, true);
		// text is stored after setState, so setState cannot use it.
		this.text = text;
	}

	public abstract void setState(int index, boolean showColor);

	public abstract void setHighlighted(boolean highlighted);

	public abstract void initViews();

	/**
	 * Default does nothing; subclasses that resize their content override it.
	 */
	public void setSize(int w, int h, Resources res) {

	}

	public final void startFadeAnimation(boolean fadeIn) {
		// Both animations are built once on first use and then reused; each lasts 2000 ms and
		// carries its own listener.
		if (fadeOutAnimation == null) {
			fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
			fadeOutAnimation.setDuration(2000);
			fadeOutAnimation.setAnimationListener(new CellHideListener(this));
		}

		if (fadeInAnimation == null) {
			fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
			fadeInAnimation.setDuration(2000);
			fadeInAnimation.setAnimationListener(new CellShowListener(this));
		}

		if (fadeIn) {
			border.setVisibility(View.VISIBLE);
			border.startAnimation(fadeInAnimation);
		} else {
			// A fade-out starts only if the border is currently visible, so hidden borders are
			// left alone.
			if (border.getVisibility() == View.VISIBLE) {
				border.startAnimation(fadeOutAnimation);
			}
		}
	}

	public final Rect getScreenBounds() {
		int[] loc = new int[2];
		getLocationOnScreen(loc);
		int w = getWidth();
		int h = getHeight();
		int x = loc[0];
		int y = loc[1];
		// The bottom edge is trimmed by 20 dp. For example, if 20 dp scales to 30 px, a 80x120
		// cell at screen (100,200) yields Rect(100,200,180,290).
		int offset = DimensUtils.scaleDp(getContext(), 20);
		return new Rect(x, y, w + x, h - offset + y);
	}

	/**
	 * Coordinates are relative to the parent, unlike getScreenBounds, and are not trimmed.
	 */
	public final Rect getBounds() {
		return new Rect(getLeft(), getTop(), getRight(), getBottom());
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final String getLabel() {
		return label;
	}

	public final float getRate() {
		return rate;
	}

	/**
	 * The integer rate is stored as a float; subclasses may also display it.
	 */
	public void setRate(int rate) {
		this.rate = rate;
	}

}
