/*
 * A chip-count panel that inflates the usercashpanel layout into itself, keeps handles to the
 * chip-count text and the sale-off image, and takes touches through a CashPanelTouchListener. The
 * attribute-set constructor can also apply a background from styled attributes and queue a
 * CashPanelPostRunnable. Data updates are posted rather than applied directly, so setPlayerInfo
 * and setSaleOffVisible each hand a runnable to a view's message queue.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;

public class UserCashPanel extends RelativeLayout
{
	public static int TYPE_NONE = -1;
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_SALE = 1;
	public static int TYPE_VIP = 2;
	/**
	 * TYPE_NONE and TYPE_HIDDEN both hold -1.
	 */
	public static int TYPE_HIDDEN = -1;
	
	// text view for the chip count 
	protected TextView chipCountView;
	// sale off image
	protected ImageView saleOffImage;
	
	
	public UserCashPanel(Context context) {
		super(context);
		initViews();
	}
	
	public UserCashPanel(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initViews();
		// set background here
		TypedArray styleAttrs = this.getContext().obtainStyledAttributes(attributeSet, 
				AttrIds.attrsSeven, 0, 0);
		// Index 11 of AttrIds.attrsSeven carries a background reference. An id of 0 means none;
		// only a real id sets the background and queues the runnable.
		if(styleAttrs.hasValue(11)) {
			int backgroundId = styleAttrs.getResourceId(11, 0);
			if(backgroundId != 0) {
				this.setBackgroundResource(backgroundId);
				
				// post a runnable
				this.post(new CashPanelPostRunnable(this));
			}
		}
		// recycle hands the TypedArray back to the framework and must come after every read from
		// it.
		styleAttrs.recycle();		
	}
		
	/**
	 * initialize the views
	 */
	protected void initViews() {
		LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.usercashpanel, this);
		DimensUtils.scaleView(this);
		
		View localView = findViewById(R.id.RelativeLayout1);
		// -1 is LayoutParams.MATCH_PARENT, so the inner layout fills this panel's width.
		localView.getLayoutParams().width = -1;
		
		// initialize other views
		this.chipCountView = (TextView)findViewById(R.id.chipcount);
		this.saleOffImage = (ImageView)findViewById(R.id.sale_off_img);
		setOnTouchListener(new CashPanelTouchListener(this));
	}

	//--------------------------------------------
	// methods for setting data to UI
	//--------------------------------------------
	public final void setPlayerInfo(TimedMessage playerInfo) { // show the user info
		// Null input is ignored. The update is posted, so the views change later on the UI thread
		// rather than during this call.
		if (playerInfo != null)
		{
			// get chip count form the playerInfo obj
			post(new CashPanelUpdateRunnable(this, playerInfo));
		}
	}
		
	// show or hide the sale off status
	public final void setSaleOffVisible(boolean visible) {
		this.saleOffImage.post(new SaleOffRunnable(this, visible));
	}
}
