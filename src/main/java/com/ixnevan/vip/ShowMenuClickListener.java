/*
 * Shows the activity's gameMenu anchored on its menuButton each time the button is clicked.
 */
package com.ixnevan.vip;

import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {

	final VipBaseActivityOutGame activity;

	ShowMenuClickListener(VipBaseActivityOutGame activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		 ((VipBaseActivityOutGame)activity).gameMenu.show(activity.menuButton);		
	}

}
