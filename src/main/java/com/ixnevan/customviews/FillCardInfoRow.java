/*
 * Inflates a row of the buychip_fillcardinfo layout with a title TextView and an EditText field.
 * Every constructor inflates it, so both views are ready at once. The methods set the title, read
 * or replace the field text, attach watchers, switch to number input, and enable or disable the
 * field.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class FillCardInfoRow extends LinearLayout {

	public FillCardInfoRow(Context context) {
		super(context);
		this.initViews();
	}

	public FillCardInfoRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}
	
	public FillCardInfoRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}
	
	/**
	 * Declared after the constructors but assigned in initViews, which every constructor calls.
	 */
	TextView titleView;
	EditText fieldEdit;
	
	private void initViews () {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.buychip_fillcardinfo_row, this);
		this.titleView = (TextView)this.findViewById(R.id.title);
		this.fieldEdit = (EditText)this.findViewById(R.id.field);
	}
	
	public final Editable getText () {
		return this.fieldEdit.getText();
	}
	
	public final void addTextWatcher (TextWatcher watcher) {
		this.fieldEdit.addTextChangedListener(watcher);
	}
	
	public final void setTitle (String txt) {
		this.titleView.setText(txt);
	}
	
	public final void clearText () {
		this.fieldEdit.setText("");
	}
	
	public final void setText (String txt) {
		// Same effect as setFieldText.
		this.fieldEdit.setText(txt);
	}
	
	public final void setNumericInput () {
		// Replaces the input type with plain digits; no sign or decimal flags are added.
		this.fieldEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	public final void setFieldText (String txt) {
		this.fieldEdit.setText(txt);
	}
	
	/**
	 * Enables or disables both the row and the field; the title view is left as it is.
	 */
	@Override
	public void setEnabled (boolean state) {
		super.setEnabled(state);
		this.fieldEdit.setEnabled(state);
	}
	
}
