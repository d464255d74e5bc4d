/*
 * Shows a text title next to a CheckBox in a horizontal row inflated from checkbox_textalignleft.
 * Click listeners set on the row are passed on to the checkbox.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class CheckboxTextAlignLeft extends LinearLayout {

	private TextView titleView;
	private CheckBox checkBox;
	
	public CheckboxTextAlignLeft(Context context) {
		super(context);
		this.inflateLayout();
		this.bindViews();
	}

	public CheckboxTextAlignLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
		this.bindViews();
	}
	
	private void inflateLayout () {
		// The orientation is set before inflation, so the inflated title and checkbox sit side by
		// side.
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.checkbox_textalignleft, this);
	}
	
	private void bindViews () {
		this.titleView = (TextView)this.findViewById(R.id.checkbox_textalignleft_title);
		this.checkBox = (CheckBox)this.findViewById(R.id.checkbox_textalignleft_checkbox);
	}
	
	/**
	 * The listener goes to the checkbox and super is never called, so it fires only on checkbox
	 * clicks, not on clicks on the title or the row.
	 */
	@Override
	public void setOnClickListener (View.OnClickListener listener) {
		this.checkBox.setOnClickListener(listener);
	}

}
