/*
 * Wraps a PopupWindow for the popup subclasses. The constructor installs a touch interceptor that
 * closes the window on outside touches. The constructor also fetches the WindowManager.
 * setContentView must be called before prepare(), and prepare() must run before showing, because
 * it fixes the background, wrap-content size and focus. dismiss() and registerOnDismissListener()
 * pass straight through to the window.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popup menus: holds the PopupWindow, its content view and the window manager
 * the subclasses use to place it. A touch outside the popup closes it.
 */
public class BasePopup {
	protected Context context;
	protected PopupWindow popupWindow;
	protected View contentView;
	/**
	 * Null means prepare() installs an empty BitmapDrawable instead.
	 */
	protected Drawable background = null;
	protected WindowManager windowManager;

	public BasePopup(Context context) {
		this.context = context;
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Sets up the window before it is shown: background, size, focus, outside touches and the
	 * content view.
	 */
	protected void prepare() {
		// prepare() fails fast here if setContentView was never called, rather than showing an
		// empty window.
		if (contentView == null)
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		// Outside touches only reach the popup when it has a background.
		if (background == null)
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		else
			popupWindow.setBackgroundDrawable(background);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		// A focusable popup receives key events such as back, which closes it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// The content view is set again so the window picks it up along with the other settings.
		popupWindow.setContentView(contentView);
	}

	public void setContentView(View root) {
		// Stored as well as passed on, because prepare() checks this field.
		contentView = root;
		popupWindow.setContentView(root);
	}

	public void registerOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * Closes the popup on a touch outside it.
	 */
	static final class OutsideTouchListener implements View.OnTouchListener {
		final BasePopup popup;

		OutsideTouchListener(BasePopup popup) {
			this.popup = popup;
		}

		public final boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				// Returning true consumes the outside touch. Every other event returns false so
				// the popup handles it normally.
				popup.popupWindow.dismiss();
				return true;
			}
			return false;
		}
	}
}
