/*
 * A RelativeLayout that hosts card dragging. It passes touch interception and touch handling to
 * its DragController, swallows key events while a drag is active, and maps descendant positions
 * into its own coordinates for hit tests and drag-view placement. setController must be called
 * before key or focus events arrive. Both touch paths fall back to plain RelativeLayout behaviour
 * when the controller throws.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.drag.DragController;
import com.ixnevan.utils.Logger;

public class DragLayer extends RelativeLayout
{
	DragController controller;
	private int touchSlop = 0;

	public DragLayer(Context paramContext)
	{
		super(paramContext);
	}

	public DragLayer(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
	}

	public DragLayer(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
	}

	/**
	 * These are empty hooks that DragController calls at the start and end of a drag.
	 */
	public static void noOpEnd()
	{
	}

	public static void noOpStart()
	{
	}

	/**
	 * Determine the location of the descendant in this DragLayer's coordinates
	 * 
	 * @param view
	 *            The descendant whose coordinates we want to find.
	 * @param result
	 *            Receives the x and y location.
	 */
	public final void getLocationInLayer(View view, int[] result)
	{
		result[0] = 0;
		result[1] = 0;
		// The mapping starts from the view's own top-left corner and applies the view's transform
		// matrix. It then adds the view's left and top.
		float[] loc = new float[2];
			loc[0] = result[0];
			loc[1] = result[1];
			Matrix m = view.getMatrix();
			m.mapPoints(loc);
			float scale = view.getScaleX(); // just in case
			loc[0] += view.getLeft();
			loc[1] += view.getTop();
			ViewParent viewParent = view.getParent();
			// The walk stops at this layer or at the first parent that is not a View. For example,
			// a view at left 10 inside a parent at left 50 scrolled by 5 maps to x = 10 + 50 − 5 =
			// 55.
			while ((viewParent instanceof View) && (viewParent != DragLayer.this))
			{
				final View parent = (View) viewParent;
				m = parent.getMatrix();
				m.mapPoints(loc);
				scale *= parent.getScaleX();
				loc[0] += (parent.getLeft() - parent.getScrollX());
				loc[1] += (parent.getTop() - parent.getScrollY());
				viewParent = parent.getParent();
			}
			// Rounding brings the float position back to whole pixels for the caller's array.
			result[0] = Math.round(loc[0]);
			result[1] = Math.round(loc[1]);
	}

	/**
	 * Sets the drag controller.
	 * 
	 * @param controller
	 *            the drag controller.
	 */
	public final void setController(DragController controller)
	{
		this.controller = controller;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// While a drag runs, every key event is consumed so that no child reacts to it.
		return controller.isActive() ? true : super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction)
	{
		return controller.handleUnhandledMove(focused, direction);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		boolean intercept;
		try
		{
			// The controller returns true while it is dragging, which takes the touch stream away
			// from the child views.
			intercept = this.controller.interceptTouch(ev);
		}
		catch (Exception e)
		{
			// Any exception, such as a GameException thrown during a drop, falls back to the
			// default interception.
			intercept = super.onInterceptTouchEvent(ev);
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean handle;
		try
		{
			handle =controller.handleTouch(ev);
		}
		catch (Exception e)
		{
			Logger.logError(getClass().getName(), "Error@onTouchEvent:" + e.getMessage(), e);
			handle = super.onTouchEvent(ev);
		}
		return handle;
	}
}
