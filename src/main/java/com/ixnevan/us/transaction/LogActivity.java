/*
 * Sets up the transaction log screen: a list backed by TransactionAdapter, which starts loading on
 * construction, and a back menu holding one item per filter type. Filter labels come from string
 * resources and pair with filterTypes by index, so both arrays must keep the same length and
 * order.
 */
package com.ixnevan.us.transaction;

import android.os.Bundle;
import android.widget.ImageButton;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.popup.BackMenu;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.ui.BaseActivity;

import org.json.JSONArray;

public class LogActivity extends BaseActivity {
	private final int pageSize = 10;
	private AmazingListView logList;
	BackMenu menu;
	ImageButton menuButton;
	private String[] filterLabels;
	/**
	 * Type codes; entry i pairs with filterLabels[i] and with the first argument of the i-th
	 * SpinnerValueItem.
	 */
	String[] filterTypes = { "ALL", "CASH_IN", "CASH_OUT", "POKER" };
	TransactionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here rather than as a field initializer because getString needs the activity's
		// resources.
		filterLabels = new String[] { getString(R.string.log_type_all),
				getString(R.string.log_type_cash_in),
				getString(R.string.log_type_cash_out),
				getString(R.string.gamename_poker) };
		setContentView(R.layout.log);
		logList = (AmazingListView) this.findViewById(R.id.log_list);
		// The adapter's constructor already sends the first page request, using the profile's
		// message field as the username.
		adapter = new TransactionAdapter(getApplicationContext(), app.getUserProfile().message,
				uiHandler);
		logList.setAdapter(adapter);
		menuButton = (ImageButton) findViewById(R.id.log_menu_btn);
		menu = new BackMenu(getApplicationContext());
		menu.enableAnimation();
		for (int i = 0; i < filterTypes.length; i++) {
			String filter = filterLabels[i];
			SpinnerValueItem item = new SpinnerValueItem(i, filter,
					menu.getItemCount());
			menu.addItem(
					item,
					this.getResources().getDimensionPixelOffset(
							R.dimen.dimen150));
		}
		findViewById(R.id.button_back).setOnClickListener(
				new LogBackClickListener(LogActivity.this));
		menuButton.setOnClickListener(new MenuClickListener(LogActivity.this));
		menu.setItemListener(new FilterSelectListener(LogActivity.this));
		setBackgroundImage();
	}

	@Override
	public final void onJsonResult(ObjectPacket op) {
	}

	@Override
	public final void onList(JSONArray ja) {
	}

}
