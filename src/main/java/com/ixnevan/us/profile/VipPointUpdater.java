/*
 * Writes a VIP point count into the profile panel's VIP text on the UI thread.
 * ProfilePanelNew.showVipPoint posts it there, both for values it receives and for values cached
 * in preferences.
 */
package com.ixnevan.us.profile;

import com.ixnevan.utils.Logger;

import java.text.DecimalFormat;

/**
 * Runnable that updates vip point view
 */
final class VipPointUpdater implements Runnable {
	
	/** vip point from server */
	final long				vipPoints;
	
	/** Parent panel instance */
	final ProfilePanelNew	profilePanel;
	
	
	/**
	 * creates new vip point updater
	 * @param profilePanel_ 
	 * @param vipPoints_ - new vip point number
	 */
	VipPointUpdater(ProfilePanelNew profilePanel_, long vipPoints_) {
		profilePanel = profilePanel_;
		vipPoints = vipPoints_;
	}
	
	
	@Override
	public void run() {
		Logger.logTagged(ProfilePanelNew.LOG_TAG, "vippoint=" + vipPoints);
		// Negative counts are logged but leave the text unchanged. For example, 2500 is shown as
		// "2,500".
		if (vipPoints >= 0) {
			DecimalFormat formatter = new DecimalFormat("###,###");
			String moneyNumber = formatter.format(vipPoints);
			profilePanel.vipPointText.setText(moneyNumber);
		}
	}
}
