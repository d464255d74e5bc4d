/*
 * Starts the distributor SMS activation check, but only when AppConfig marks a distributor or
 * hosted build; otherwise it does nothing. It shows the loading indicator, fills the shared imei
 * if empty, resets retryCount and starts DistActivationThread. It then blocks the calling thread
 * on the TAG string until that thread notifies.
 */
package com.ixnevan.activation;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

public final class DistActivation {
	/**
	 * Shared with DistActivationThread, which increments it per attempt. Resetting it here gives
	 * each check up to three attempts: 1, 2, 3.
	 */
	static int retryCount = 0;
	
	public static void checkActivation(BaseActivity activity, String urlParams) {
		if (AppConfig.isDistributor || AppConfig.isHostedVersion) {
			TelephonyManager telephonyManager;

			activity.setLoadingVisible(true);
			if (imei == null || imei.length() == 0) {
				telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager == null) {
					Logger.logDebug("DistActivation", "telephonyManager == null");
				} else {
					imei = telephonyManager.getDeviceId();
				}
			}
			
			retryCount = 0;
			Logger.logDebug("DistActivation", "--------------------start check activation----------------------");
			
			new DistActivationThread(urlParams, activity).start();
			synchronized (TAG) {
				try {
					TAG.wait();
				} catch (InterruptedException e) {
					
				}
			}
		}
	}

	/**
	 * Filled from TelephonyManager on the first check and sent in the check URL.
	 */
	static String imei = "";
	static final String TAG = "DistActivation";
	
}
