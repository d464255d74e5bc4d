package com.mimeza.tracker;

import android.content.Context;
import android.util.Log;

public final class TrackerLog {
	public static boolean enabled = false;
	private static boolean debugEnabled = false;
	private static String logTag = "MimezaTrackerSDK";
	@SuppressWarnings("unused")
	private static String logFileName = logTag + ".txt";
	
	private static int logLevel = -1;
	
	@SuppressWarnings("unused")
	private static Context appContext = null;
	
	// level: 0 debug, 1 info, 2 warn, 3 error, anything else verbose
	public static void log(final int level, final String message) {
		// Nothing is written until init has read the debug_on flag. Setting enabled alone does not
		// turn output on.
		if(debugEnabled == false) {
			return;
		}
		
		switch(level) {
		case 0:
			Log.d(TrackerLog.logTag, message);
			break;
		case 1:
			Log.i(TrackerLog.logTag, message);
			break;
		case 2:
			Log.w(TrackerLog.logTag, message);
			break;
		case 3:
			Log.e(TrackerLog.logTag, message);
			break;
		default:
			Log.v(TrackerLog.logTag, message);
		}
	}
	
	/**
	 * This sets enabled even when the flag is false, so enabled means init ran, not that logs are
	 * written.
	 */
	public static void init(Context act) {
		debugEnabled = DebugConfig.getFlag(act, "debug_on");
		enabled = true;
	}
}
