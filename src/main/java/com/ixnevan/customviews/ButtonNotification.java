/*
 * Notification button wrapper inflated from btn_notification_v2, whose number badge starts hidden.
 * Count changes go through setNumber, which posts a NotificationUpdater to the view's message
 * queue, and click listeners go to the inner btn_setting view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class ButtonNotification extends LinearLayout {
	TextView numberText;

	public ButtonNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		bindViews();
	}

	public ButtonNotification(Context context) {
		super(context);
		inflateLayout();
		bindViews();
	}

	private void inflateLayout() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.btn_notification_v2, this);
	}

	private void bindViews() {
		numberText = (TextView) findViewById(R.id.txt_notification_number);
		numberText.setVisibility(View.GONE);
	}

	public final void setNumber(int number) {
		// post defers the update to the UI thread, so callers on other threads can use it; the
		// badge changes only later, when the queue runs the updater.
		post(new NotificationUpdater(this, number));
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// The child is looked up again on every call rather than kept in a field.
		findViewById(R.id.btn_setting).setOnClickListener(listener);
	}
}
