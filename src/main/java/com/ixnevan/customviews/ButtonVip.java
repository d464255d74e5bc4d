/*
 * Inflates the btn_vip layout into a RelativeLayout and scales it with DimensUtils. It exposes two
 * small setters: one changes the title text, the other swaps the background of the bg_vip child to
 * the highlighted drawable.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

public class ButtonVip extends RelativeLayout {

	public ButtonVip(Context context) {
		super(context);
		this.initView();
	}

	public ButtonVip(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	Handler mainHandler = new Handler();

	private void initView () {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.btn_vip, this);	
		// Runs after inflation so that the inflated children are the views being scaled.
		DimensUtils.scaleView(this);
	}
	
	public final void highlightBackground () {
		// The view is looked up on each call instead of being cached, so this works any time after
		// construction.
		View bgView = this.findViewById(R.id.bg_vip);
		bgView.setBackgroundResource(R.drawable.bg_vip_btn);
	}
	
	public final void setTitle (String title) {
		TextView titleView = (TextView)this.findViewById(R.id.btn_vip_title);
		titleView.setText(title);
	}
	
}
