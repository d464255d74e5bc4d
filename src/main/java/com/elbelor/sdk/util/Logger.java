/*
 * Static wrappers over android.util.Log that write every line under the tag "ElbeLor" and gate
 * output by level. The level starts at CUT, and no code in the class changes it. As a result,
 * verbose and debug print nothing, checkPoint and info drop to debug priority, and info and warn
 * leave out the caller's tag.
 */
package com.elbelor.sdk.util;

import android.util.Log;

public final class Logger {
	private static final int VERBOSE = 0;
	private static final int DEBUG   = 1;
	private static final int CUT     = 99;

	private static final String SDK_VERSION = "v1.0.29";

	private static int       level       = CUT;
	private static LogListener   logListener   = null;
	private static LogReporter reporter = null;
	private static final String TAG = "ElbeLor";

	public static void checkPoint(String msg) {
		if (level != CUT) {
			Log.i(TAG, "[CheckPoint] " + msg);
		} else {
			Log.d(TAG, "[CheckPoint] " + msg);
		}

		if (logListener != null) {
			logListener.getClass();
		}
		
		if (reporter != null) {
			reporter.getClass();
		}
	}
	
	public static void verbose(String tag, String msg) {
		if (level <= VERBOSE) {
			Log.v(TAG, "[" + formatTag(tag) + SDK_VERSION + "] " + msg);
		}
		
		if (reporter != null) {
			reporter.getClass();
		}
	}
	
	private static String formatTag(String tag) {
		// Each run of characters other than capital letters becomes one dot, so "VPHttpClient"
		// shrinks to "VPH.C." before the version is appended.
		return (tag == null ? "" : tag.replaceAll("[^A-Z]+","."));
	}
	
	public static void debug(String tag, String msg) {
		if (level <= DEBUG) {
			Log.d(TAG, "[" + formatTag(tag) + SDK_VERSION + "] " + msg);
		}
		
		if (reporter != null) {
			reporter.getClass();
		}
	}
	
	public static void info(String tag, String msg) {
		if (level != CUT) {
			Log.i(TAG, "[" + formatTag(tag) + SDK_VERSION + "] " + msg);
		} else {
			Log.d(TAG, "[" + SDK_VERSION + "] " + msg);
		}
		
		if (reporter != null) {
			reporter.getClass();
		}
	}
	
	public static void warn(String tag, String msg) {
		if (level != CUT) {
			Log.w(TAG, "[" + formatTag(tag) + SDK_VERSION + "] " + msg);
		} else {
			Log.w(TAG, "[" + SDK_VERSION + "] " + msg);
		}

		if (reporter != null) {
			reporter.getClass();
		}
	}
}
