package com.mimeza.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public final class AppInfo {
	public static String getVersionName(Context context) {
		String versionName = null;
		
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pi.versionName;
			TrackerLog.log(1, "Application version: " + versionName);
		} catch (PackageManager.NameNotFoundException ex) {
			TrackerLog.log(3,
					"NameNotFoundException: " + ex.getMessage());
			// Returns null when the package cannot be found.
			return null;
		}
		
		return versionName;
	}
	
	/**
	 * Combines versionCode and versionName, e.g. code 12 and name "1.4" give "12.1.4". A null name
	 * yields "12.null".
	 */
	public static String getVersionString(Context context) {
		String appVersion = null;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			int ver = pi.versionCode;
			TrackerLog.log(1, "Application version: " + ver);
			appVersion = ver + "." + getVersionName(context);
		} catch (PackageManager.NameNotFoundException ex) {
			TrackerLog.log(3,
					"NameNotFoundException: " + ex.getMessage());
			// An empty string, not null, when the package cannot be found.
			return new String();
		}
		return appVersion;
	}
	
	/**
	 * Returns "0" when no id is available or when any exception occurs.
	 */
	public static String getDeviceId2(Context context) {
		String deviceId = "0";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			
			if (deviceId == null) {
				deviceId = "0";
				TrackerLog.log(3,
						"Error: Unable to Generate IMEI/Device Id - null");
			}
		} catch (Exception e) {
			deviceId = "0";
			TrackerLog.log(3, "Error: Unable to Generate IMEI/Device Id");
			e.printStackTrace();
		}
		
		// Level 4 falls to the verbose branch of TrackerLog.log.
		TrackerLog.log(4, "IMEI/Device Id = " + deviceId);
		
		return deviceId;
		
	}
}
