/*
 * Lays the text out as an ordinary TextView with the measure specs swapped, then draws that layout
 * on a canvas turned a quarter turn counter-clockwise. The result is text that reads upwards.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text drawn bottom-to-top (turned 90 degrees), as the rate label beside the die of SicboCell1.
 * Width and height are swapped when measuring, so the view takes the text's height as its width.
 */
public class VerticalTextView extends TextView {

	public VerticalTextView(Context context) {
		super(context);
	}

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Because the specs are swapped, the parent's height limit is what bounds the line length
		// of the text, which will run vertically.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();

		canvas.save();
		// Turn the canvas so the text runs upwards from the bottom-left corner
		canvas.translate(0, getHeight());
		canvas.rotate(-90);
		// After the rotation the axes are turned, so these padding offsets move the text along and
		// across its own line rather than along screen x and y.
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		getLayout().draw(canvas);
		canvas.restore();
	}
}
