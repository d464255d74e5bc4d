/*
 * A variant of the chip-count panel that inflates user_cash_panel instead of usercashpanel and
 * takes touches through a SaleOffTouchListener.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

public class UserCashPanel_2 extends UserCashPanel {

	public UserCashPanel_2(Context context) {
		super(context);
	}

	public UserCashPanel_2(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	// override initViews, we gonna init an new layout
	@Override
	protected final void initViews() {
		// Both parent constructors call initViews, so this override runs inside super(...) and
		// replaces the parent's layout entirely; because it is final, no further subclass can
		// change it.
		LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.user_cash_panel, this);
		DimensUtils.scaleView(this);
		
		View localView = findViewById(R.id.RelativeLayout1);
		localView.getLayoutParams().width = -1;
		
		// initialize other views
		this.chipCountView = (TextView)findViewById(R.id.chipcount);
		this.saleOffImage = (ImageView)findViewById(R.id.sale_off_img);
		setOnTouchListener(new SaleOffTouchListener(this));
	}
}
