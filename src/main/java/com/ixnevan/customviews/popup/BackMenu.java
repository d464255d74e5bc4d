/*
 * Drop-down popup menu that lists SpinnerItem rows vertically inside a scroll view and places
 * itself next to an anchor view. addItem stores each item and lets it build its own row, passing
 * this menu so the row can report back to it; a thin gray divider goes before every row but the
 * first. show picks whichever side of the anchor has more room, shrinks the scroller when the list
 * does not fit, and opens the window at absolute screen coordinates. On dismissal the dismiss
 * listener is called unless suppressDismiss is set.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

import java.util.ArrayList;

/**
 * @description
 * 			下拉式菜单
 */

public final class BackMenu extends BasePopup implements
		PopupWindow.OnDismissListener {

	private ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
	private LayoutInflater inflater;

	private LinearLayout container;
	private ScrollView scroller;

	/**
	 * itemListener and suppressDismiss are package-visible, so other classes in this package can
	 * read or set them.
	 */
	OnItemSelectListener itemListener;
	private int animMode;
	private MenuDismissListener dismissListener;

	/**
	 * Reset to false by every show, so a suppression lasts only until the menu is shown again.
	 */
	boolean suppressDismiss;

	 public BackMenu(Context context) {
		super(context);
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");

		contentView = inflater.inflate(R.layout.popupmenu, null);
		container = (LinearLayout) contentView.findViewById(R.id.tracks);
		DimensUtils.scaleView(container);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		scroller = (ScrollView) contentView.findViewById(R.id.scroller);
		setContentView(contentView);
		container.setOrientation(LinearLayout.VERTICAL);
		animMode = 0;
	};

	public final int indexOfItem(SpinnerItem item) {
		return items.indexOf(item);
	}

	public final SpinnerItem getItem(int index) {
		// Returns null past the end; a negative index still throws from ArrayList.
		return items.size() <= index ? null : items.get(index);
	}

	public final void addItem(SpinnerItem item, int itemWidth) {
		items.add(item);
		View view = item.createView(context, this);
		// Checking the child count rather than items means the first row after clear gets no
		// divider.
		if (container.getChildCount() > 0) {
			View divider = new View(context);
			divider.setLayoutParams(new ViewGroup.LayoutParams(itemWidth,
					context.getResources().getDimensionPixelOffset(R.dimen.dimen1)));
			divider.setBackgroundColor(Color.parseColor("#444444"));
			container.addView(divider);
		}
		container.addView(view);
	}

	public final void setItemListener(OnItemSelectListener listener) {
		itemListener = listener;
	}

	/**
	 * Shows the window.
	 * 
	 * @param anchor
	 *            the anchor of MGallery
	 * 
	 */
	public final void show(View anchor) {
		prepare();
		suppressDismiss = false;

		// Calculate how and where we should show the menu.
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		// get menu size
		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int contentHeight = contentView.getMeasuredHeight();
		int contentWidth = contentView.getMeasuredWidth();

		// Calculate menu position
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		int xPos;
		// Example: screen 1080 wide, anchor at left 900 and 100 wide, menu 300 wide: 900 + 300
		// overflows, so x = 900 - 200 = 700, clamped to 0 for very wide menus. An anchor wider
		// than the menu centers the menu under it instead.
		if (anchorRect.left + contentWidth > screenWidth) {
			// align right edges, but stay on screen
			xPos = anchorRect.left - (contentWidth - anchor.getWidth());
			if(xPos < 0){
				xPos =0;
			}
		} else if (anchor.getWidth() > contentWidth) {
			xPos = anchorRect.centerX() - contentWidth / 2;
		} else {
			xPos = anchorRect.left;
		}
		int yPos;

		// more room above the anchor than below it
		boolean showAbove = anchorRect.top > (screenHeight - anchorRect.bottom);
		if (showAbove) {
			// The menu is taller than the space above, so it starts 15 pixels from the top and its
			// scroller is limited to the anchor's top minus the anchor's height.
			if (contentHeight > anchorRect.top) {
				yPos = 15;
				scroller.getLayoutParams().height = anchorRect.top
						- anchor.getHeight();
			} else {
				yPos = anchorRect.top - contentHeight;
			}
		}
		// show below the anchor
		else {
			yPos = anchorRect.bottom;

			// Below the anchor the scroller is clipped to the remaining screen height; the new
			// height stays in its layout params for later shows.
			if (contentHeight > (screenHeight - anchorRect.bottom)) {
				scroller.getLayoutParams().height = (screenHeight
						- anchorRect.bottom);
			}
		}

		final int anchorX = anchorRect.centerX();

		// Only mode 1, set by enableAnimation, picks a slide style matching the chosen side; mode
		// 0 leaves the window's animation style as it is.
		if (animMode >=1) {
			switch (animMode) {
			case 1: 
				popupWindow
						.setAnimationStyle(showAbove ? R.style.Animations_PopupMenuSlideUp
								: R.style.Animations_PopupMenuSlideDown);
				break;
			default:
				break;
			}
		}
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	public final void enableAnimation() {
		animMode = 1;
	}

	public final int getItemCount() {
		return items.size();
	}

	/**
	 * Removes rows and dividers together, keeping the container's children and items in step.
	 */
	public final void clear() {
		container.removeAllViews();
		items.clear();
	}

	@Override
	public final void onDismiss() {
		if (!suppressDismiss && dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

}
