/*
 * Shows a language list popup, built from the popupmenu_language layout, above or below an anchor
 * view, and reports dismissals to a PopupDismissListener. addView puts each item into the track
 * layout at once, with a separator carrying 6 dp margins between items. show sizes the window to
 * the anchor's width and measures the content. It opens on the side with more room and caps the
 * scroller height when the list would not fit. onDismiss forwards only while ignoreDismiss is
 * false.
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
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

public final class LanguagePopup extends BasePopup implements PopupWindow.OnDismissListener {
	private LayoutInflater inflater;
	private LinearLayout trackLayout;
	private ScrollView scroller;
	/**
	 * When true, onDismiss skips the listener; each show sets it back to false.
	 */
	boolean ignoreDismiss;

	private ArrayList<View> views = new ArrayList<View>();
	private PopupDismissListener dismissListener;
	/**
	 * Selects the animation in show, where only 1, the slide mode, is handled.
	 */
	private int animationMode;

	public LanguagePopup(Context context) {
		super(context);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(R.layout.popupmenu_language, null);
		trackLayout = (LinearLayout) contentView.findViewById(R.id.tracks);
		// The item list starts with no background resource; clearBackground resets it the same
		// way.
		trackLayout.setBackgroundResource(0);

		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		scroller = (ScrollView) contentView.findViewById(R.id.scroller);

		setContentView(contentView);

		trackLayout.setOrientation(LinearLayout.VERTICAL);

		// slide animation
		animationMode = 1;
	}

	/**
	 * Adds the item at once with the given width and height, which may be pixels or LayoutParams
	 * constants; a separator is inserted only when trackLayout already has a child, so none
	 * precedes the first item.
	 */
	public final void addView(View view, int width, int height) {
		if (trackLayout.getChildCount() > 0) {
			View separator = new View(context);
			separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dimen1)));
			separator.setBackgroundColor(Color.parseColor("#444444"));
			// Margins are set on the separator's own LinearLayout.LayoutParams after creation,
			// giving 6 dp of space above and below the line.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) separator.getLayoutParams();
			lp.topMargin = DimensUtils.scaleDp(context, 6);
			lp.bottomMargin = DimensUtils.scaleDp(context, 6);
			trackLayout.addView(separator);
		}
		trackLayout.addView(view, width, height);
	}

	/**
	 * Registers this popup through registerOnDismissListener and keeps the listener used by
	 * onDismiss; with null, dismissals are not reported.
	 */
	public final void setDismissListener(PopupDismissListener listener) {
		registerOnDismissListener(this);
		dismissListener = listener;
	}

	/**
	 * Removes the item list's background resource, leaving only the window background visible.
	 */
	public final void clearBackground() {
		trackLayout.setBackgroundResource(0);
	}

	/**
	 * Shows this popup above or below the anchor.
	 */
	public final void show(View view) {
		if (contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		// When no background is set, an empty BitmapDrawable is used, as PopupWindow on older
		// Android responds to outside touches only with a background.
		if (background == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}
		// The window takes the anchor's width, and its height wraps the items.
		popupWindow.setWidth(view.getWidth());
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);

		// Reset on every show, so a suppressed close from before does not swallow this window's
		// dismissal.
		ignoreDismiss = false;

		// Calculate the anchor location on screen
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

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
		// Opens upward when the space above the anchor exceeds the space below. Example: 1000 px
		// screen, anchor 700 to 760; 700 > 240, so a 200 px list gets popupY = 700 - 200 = 500.
		boolean onTop = (anchorRect.top > screenHeight - anchorRect.bottom);
		if (onTop) {
			/*
			 * the anchor is closer to bottom so this popup will display over the
			 * anchor and show above it.
			 */
			if (rootHeight > anchorRect.top) {
				// A list taller than the space above is placed near the screen top, with its
				// scroller shrunk to the anchor's top minus its height.
				popupY = 15;
				scroller.getLayoutParams().height = anchorRect.top - view.getHeight();
			} else {
				popupY = anchorRect.top - rootHeight;
			}
		} else {
			/*
			 * the anchor is closer to top so this popup will display over the
			 * anchor and show below it.
			 */
			popupY = anchorRect.bottom;
			// Opening downward, the scroller is capped to the room below: anchor bottom 300 on a
			// 1000 px screen allows 700 px.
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

	/**
	 * Restores the slide mode, the only mode that show recognizes.
	 */
	public final void resetAnimation() {
		animationMode = 1;
	}

	@Override
	public final void onDismiss() {
		if (!ignoreDismiss) {
			if (dismissListener != null) {
				dismissListener.onPopupDismissed();
			}
		}
	}

}
