/*
 * Panel showing a user's chip balance. Either constructor inflates the layout once, and
 * setUserInfo formats the time field of the given TimedMessage with formatDollars into the
 * chipcount label.
 */
package com.ixnevan.vip.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.NumberFormatUtils;

public class VipUserCashPanel extends RelativeLayout
{

	public VipUserCashPanel(Context context)
	{
		super(context);
		initViews();
	}

	public VipUserCashPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	TextView chipCount;

	private void initViews() {
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.vip_user_cash_panel, this);

		chipCount = (TextView) findViewById(R.id.chipcount);
	}

	public final void setUserInfo(TimedMessage info) {
		// A null profile leaves the previous text unchanged.
		if (info != null) {
			chipCount.setText(NumberFormatUtils.formatDollars(info.time));
		}
	}
}
