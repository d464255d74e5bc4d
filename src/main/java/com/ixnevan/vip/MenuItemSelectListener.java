/*
 * Opens a screen picked from the activity's menu. The item's extra value indexes menuIds, and the
 * id found there chooses the target: 0 account info, 1 change PIN, 2 cash out, 3 the transaction
 * log. Other ids, and items that are not SpinnerValueItem, do nothing.
 */
package com.ixnevan.vip;

import android.content.Intent;

import com.ixnevan.customviews.popup.OnItemSelectListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.ui.AccountInfoActivity;
import com.ixnevan.us.transaction.LogActivity;

final class MenuItemSelectListener implements OnItemSelectListener {

	final VipBaseActivityOutGame activity;

	MenuItemSelectListener(VipBaseActivityOutGame activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		if (item instanceof SpinnerValueItem) {
			// For example, with menuIds {0, 3, 2}, extra 1 gives id 3 and opens the log screen; an
			// extra outside the array throws ArrayIndexOutOfBoundsException.
			int index=((VipBaseActivityOutGame)activity).menuIds[item.getExtra()];
			switch (index) {
			case 0:
				activity.startActivity(new Intent(activity.getApplicationContext(),
						AccountInfoActivity.class));
				break;
			case 1:
				activity.startActivity(new Intent(activity.getApplicationContext(),
						VipChangePinActivity.class));
				break;
			case 2:
				activity.startActivity(new Intent(activity.getApplicationContext(),
						VipCashOutActivity.class));
				break;
			case 3:
				activity.startActivity(new Intent(activity.getApplicationContext(),
						LogActivity.class));
				break;
				
			default:
				break;
			}
		}
	}

}
