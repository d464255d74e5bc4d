/*
 * Shows a vertical list popup built from the popupmenu layout next to an anchor view, and reports
 * dismissals to a FilterDismissListener. Callers queue item views with addView. show then moves
 * the queued views into the track layout with thin separators, sizes the window to the anchor's
 * width, opens on the side with more room and caps the scroller height when the list would not
 * fit. onDismiss forwards only while ignoreDismiss is false, and show resets that flag every time.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.popup.BasePopup;

import java.util.ArrayList;

public final class FilterPopup extends BasePopup implements PopupWindow.OnDismissListener {
	private LayoutInflater inflater;
	private LinearLayout trackLayout;
	private ScrollView scroller;
	/**
	 * When true, onDismiss skips the listener; show sets it back to false, and package code may
	 * set it to close the popup without a callback.
	 */
	boolean ignoreDismiss;

	/**
	 * Views waiting for the next show; they are moved into trackLayout there and the list is then
	 * emptied, so each queued view is attached once.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private FilterDismissListener dismissListener;
	/**
	 * Chooses the window animation in show; value 1, the slide animation set here and by
	 * resetAnimation, is the only case handled there.
	 */
	private int animationMode;

	public FilterPopup(Context context) {
		super(context);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.popupmenu, null);
		trackLayout = (LinearLayout) contentView.findViewById(R.id.tracks);
		trackLayout.setBackgroundResource(R.drawable.bg_lobby_list_filter_img);

		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		scroller = (ScrollView) contentView.findViewById(R.id.scroller);

		setContentView(contentView);

		trackLayout.setOrientation(LinearLayout.VERTICAL);

		// slide animation
		animationMode = 1;
	}

	/**
	 * Registers this popup through registerOnDismissListener and keeps the listener that onDismiss
	 * forwards to; a null listener makes dismissals do nothing.
	 */
	public final void setDismissListener(FilterDismissListener listener) {
		registerOnDismissListener(this);
		dismissListener = listener;
	}

	/**
	 * Only queues the view; it appears in the list at the next call to show.
	 */
	public final void addView(View view) {
		views.add(view);
	}

	public final void resetAnimation() {
		animationMode = 1;
	}

	/**
	 * Shows this popup above or below the anchor.
	 */
	public final void show(View view) {
		if (contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		// An empty BitmapDrawable stands in when no background is set, because PopupWindow on
		// older Android closes on outside touches only when it has a background.
		if (background == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}
		// The window is exactly as wide as the anchor; its height follows the content.
		popupWindow.setWidth(view.getWidth());
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);

		// Cleared on every show, so a suppression left from an earlier close does not hide this
		// window's user dismissal.
		ignoreDismiss = false;

		// Calculate the anchor location on screen
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

		// Separators go only between items, never before the first child; trackLayout is not
		// emptied here, so a later show puts a separator before its first new item too.
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);

			if (trackLayout.getChildCount() > 0) {
				View separator = new View(context);
				separator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dimen1)));
				separator.setBackgroundColor(Color.parseColor("#444444"));
				trackLayout.addView(separator);
			}
			trackLayout.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			
		}
		views.clear();

		// Measure the popup contents
		contentView.measure(view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		int rootHeight = contentView.getMeasuredHeight();
		int rootWidth = contentView.getMeasuredWidth();

		// Get the screen size
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		// Calculate the popup x point
		int popupX = 0;
		if (anchorRect.left + rootWidth > screenWidth) {
			popupX = anchorRect.left - (anchorRect.left + rootWidth - screenWidth);
			popupX = screenWidth - anchorRect.left - view.getWidth();
		} else {
			if (view.getWidth() > rootWidth) {
				popupX = anchorRect.centerX() - (rootWidth / 2);
			} else {
				popupX = anchorRect.left;
			}
		}
		popupX = anchorRect.left;

		// Calculate the popup y point
		int popupY = 0;
		// The popup goes above when there is more room above the anchor than below. Example:
		// screen 1000 px high, anchor top 700, bottom 760; 700 > 240, so it opens upward and a 300
		// px list gets popupY = 700 - 300 = 400.
		boolean onTop = (anchorRect.top > screenHeight - anchorRect.bottom);
		if (onTop) {
			/*
			 * the anchor is closer to bottom so this popup will display over the
			 * anchor and show above it.
			 */
			if (rootHeight > anchorRect.top) {
				// A list taller than the space above has its scroller shrunk to the anchor's top
				// minus its height, and the window is placed near the top of the screen.
				scroller.getLayoutParams().height = anchorRect.top - view.getHeight();
				popupY = 15;
			} else {
				popupY = anchorRect.top - rootHeight;
			}
		} else {
			/*
			 * the anchor is closer to top so this popup will display over the
			 * anchor and show below it.
			 */
			popupY = anchorRect.bottom;
			// Below the anchor the scroller is capped to the remaining space: anchor bottom 160 on
			// a 1000 px screen gives at most 840 px.
			if (rootHeight > (screenHeight - anchorRect.bottom)) {
				scroller.getLayoutParams().height = screenHeight - anchorRect.bottom;
			}
		}

		int pos = anchorRect.centerX();

		// Now set the animation
		switch (animationMode) {
		case 1:
			// Slides up when shown above the anchor, down when shown below.
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopupMenuSlideUp : R.style.Animations_PopupMenuSlideDown);
			break;
		}

		// Show the popup according to the calculated location and starting animation
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupX, popupY);
	}

	@Override
	public final void onDismiss() {
		if (!ignoreDismiss) {
			if (dismissListener != null) {
				dismissListener.onFilterDismissed();
			}
		}
	}
}
