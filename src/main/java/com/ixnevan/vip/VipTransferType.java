/*
 * Transfer-type screen with no data handling: onList and onJsonResult are empty, and onCreate
 * loads the layout and wires four clicks. These are back, the first item icon, a second icon that
 * shows a coming-soon toast, and help, which shows the activity's help dialog.
 */
package com.ixnevan.vip;

import android.os.Bundle;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.ui.BaseActivity;

import org.json.JSONArray;

public class VipTransferType extends BaseActivity{

	@Override
	public final void onList(JSONArray array) {}

	@Override
	public final void onJsonResult(ObjectPacket params) {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_transfer_type);
		
		findViewById(R.id.button_back).setOnClickListener(new TransferBackClickListener(this));
		findViewById(R.id.get_chips_grid_item_icon).setOnClickListener(new TransferIconClickListener(this));
		findViewById(R.id.get_chips_grid_item_icon_2).setOnClickListener(new TransferComingSoonListener(this));
		findViewById(R.id.button_help).setOnClickListener(new TransferHelpClickListener(this));
	}
}
