/*
 * Popup that shows every bet level from a gallery's LobbyTableAdapter as a grid of buttons, five
 * to a row, with the gallery's current selection highlighted. populateLevels must run before show,
 * because show measures the content it built, and each call appends rows without removing earlier
 * ones. prepare sizes the window to the screen width less 60 pixels, and show places it above or
 * below the anchor by the same rule as BackMenu while centering it horizontally on screen.
 * Dismissal is forwarded to the dismiss listener unless suppressDismiss is set.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.filter.LobbyTableAdapter;
import com.ixnevan.customviews.v2.MGallery;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

public final class TableActionMenu extends BasePopup implements
		PopupWindow.OnDismissListener {

	private ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
	private LayoutInflater inflater;

	private LinearLayout container;
	private ScrollView scroller;

	private int animMode;
	private BetLevelDismissListener dismissListener;

	boolean suppressDismiss;

	 public TableActionMenu(Context context){
		super(context);
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");

		contentView = inflater.inflate(R.layout.popup_lobby_list_filter_bet_level, null);
		container = (LinearLayout) contentView.findViewById(R.id.container);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		scroller = (ScrollView) contentView.findViewById(R.id.scroller);
		setContentView(contentView);

		animMode = 0;
		
	};
	@Override
	protected final void prepare() {
		// Fails fast when no content view has been set; otherwise the given background is used, or
		// an empty BitmapDrawable when there is none.
		if (contentView == null)
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		if (background == null)
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		else
			popupWindow.setBackgroundDrawable(background);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// A screen 1080 pixels wide gives a 1020-pixel window; show measures the content with this
		// same width.
		popupWindow.setWidth(dm.widthPixels - 60);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		popupWindow.setTouchable(true);

		// 设置弹出窗体可聚焦
		popupWindow.setFocusable(true);
		// 设置点击是否消失
		popupWindow.setOutsideTouchable(true);
		// 设置弹出窗体的布局
		popupWindow.setContentView(contentView);
	}

	public final void populateLevels(MGallery gallery) {
		LobbyTableAdapter adapter = (LobbyTableAdapter) gallery.getAdapter();
		int currentSelectIndex = gallery.getSelectedItemPosition();
		LinearLayout ll = new LinearLayout(context);
			 // Weight sum 5 with weight 1 per button fixes each button at one fifth of the row, so
			 // a short last row keeps the same column widths.
			 ll.setWeightSum(5);
		for (int i = 0; i < adapter.getCount(); i++) {
		
			Button btn = new Button(context);
			// The button at the gallery's selected position is drawn selected, white and bold over
			// a dark shadow; the rest are black over a white shadow.
			if(i == currentSelectIndex){
				btn.setSelected(true);
				btn.setShadowLayer(1, 0.5f, 1, 0xff000000);
				btn.setTextColor(Color.WHITE);// 选中的设为白色的
				btn.setTypeface(btn.getTypeface(), Typeface.BOLD);
			} else {
				btn.setShadowLayer(1, 0.5f, 1, Color.WHITE);
				btn.setTextColor(Color.BLACK);
			}
			DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			// COMPLEX_UNIT_PX leaves the value unchanged, so this is the pixel height from the
			// dimension resource, truncated to int.
			int heightDimension = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.lobby_filter_bet_level_height), metrics);

			LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(
                    0, heightDimension);
			plp.setMargins(1, 1, 1, 1);
			plp.weight = 1;
			btn.setSingleLine();
			btn.setPadding(2, 0, 2, 0);
			btn.setEllipsize(TextUtils.TruncateAt.END);
			btn.setText(adapter.getLevel(i));
			btn.setBackgroundResource(R.drawable.bg_list_item_xml);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * DimensUtils.ratio);
			ll.addView(btn, plp);
			btn.setOnClickListener(new BetLevelClickListener(this, gallery, i));
			// A row is committed after every fifth button: with 12 levels, rows go in after
			// indexes 4 and 9, and the last two buttons are added after the loop.
			if((i+1) % 5 == 0){
				container.addView(ll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				//放完一行
				ll = new LinearLayout(context); //就新建一行
				ll.setWeightSum(5);
			}
		}
		// 如果不是5的倍数, 就要把最后一行放进block中
		if(ll.getChildCount() != 0){
			container.addView(ll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			//放完一行
		}
		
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
		contentView.measure(context.getResources().getDisplayMetrics().widthPixels - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
		int contentHeight = contentView.getMeasuredHeight();
		int contentWidth = contentView.getMeasuredWidth();

		// Calculate menu position
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		// horizontal candidate; unused, the popup is centred horizontally
		int candidateX;
		if (anchorRect.left + contentWidth > screenWidth) {
			candidateX = anchorRect.left - (contentWidth - anchor.getWidth());
		} else if (anchor.getWidth() > contentWidth) {
			candidateX = anchorRect.centerX() - contentWidth / 2;
		} else {
			candidateX = anchorRect.left;
		}

		// Centers on the anchor: left 100, anchor 400 wide, content 1020 wide gives 100 + (-620 >>
		// 1) = -210. This value goes into the log message below; the window itself is placed by
		// gravity.
		int xPos = anchorRect.left + ((anchor.getWidth() - contentWidth) >> 1);
		int yPos;

		// more room above the anchor than below it
		boolean showAbove = anchorRect.top > (screenHeight - anchorRect.bottom);
		if (showAbove) {
			// Same vertical rule as BackMenu: a menu taller than the space above is pinned 15
			// pixels from the top, with its scroller limited to the anchor's top minus its height.
			if (contentHeight > anchorRect.top) {
				yPos = 15;
				scroller.getLayoutParams().height = anchorRect.top
						- anchor.getHeight();
			} else {
				yPos = anchorRect.top - contentHeight;
			}
		} else {
			yPos = anchorRect.bottom;

			// Below the anchor the scroller is clipped to the remaining screen height.
			if (contentHeight > (screenHeight - anchorRect.bottom)) {
				scroller.getLayoutParams().height = (screenHeight
						- anchorRect.bottom);
			}
		}
		Logger.logDebug("POPUP", "coordinate: " + xPos + ", " + yPos);

		final int anchorX = anchorRect.centerX();

		// The slide direction follows the side chosen above only after enableAnimation has been
		// called.
		if (animMode ==1) {
		
			popupWindow
					.setAnimationStyle(showAbove ? R.style.Animations_PopupMenuSlideUp
							: R.style.Animations_PopupMenuSlideDown);
		}

		// With TOP and CENTER_HORIZONTAL gravity, the x offset 0 centers the window across the
		// screen and yPos counts down from the top.
		popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yPos);
	}

	public final void enableAnimation() {
		animMode = 1;
	}

	@Override
	public final void onDismiss() {
		// Because every show resets suppressDismiss, it silences dismissals only until the next
		// show.
		if (!suppressDismiss && dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

}
