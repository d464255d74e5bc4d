/*
 * One instance exists per tab button, tying that button to its BreadToast and an optional
 * Refreshable.
 */
package com.ixnevan.customviews;

import android.view.View;
import android.widget.Button;

/**
 * A BreadToast tab: selects it and, when it was not selected already, asks its listener to
 * refresh.
 */
final class ButtonClickListener implements View.OnClickListener {
	final BreadToast toast;
	final Refreshable listener;
	final Button button;

	ButtonClickListener(BreadToast toast, Refreshable listener, Button button) {
		this.toast = toast;
		this.listener = listener;
		this.button = button;
	}

	public final void onClick(View view) {
		// The refresh runs only when selectButton returns true. With a null listener the tap only
		// selects the tab.
		if (toast.selectButton(button) && listener != null) {
			listener.onRefresh();
		}
	}
}
