/*
 * Builds ISO 8601 timestamps for the current moment, in local time or UTC, and compares two such
 * strings by their text.
 */
package com.elbelor.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	private static final String TAG
		= DateUtils.class.getSimpleName();
	
	public static String currentTimestamp() {
		SimpleDateFormat df = createDateFormat();
		// Pattern letter Z yields an offset such as +0100, and the regex puts a colon before its
		// last two digits.
		return df.format(new Date())
			.replaceFirst("(\\d\\d)$", ":$1"); // zone -03:00
	}
	
	/**
	 * Compare dates are string representation.
	 * @param a ISO8601 string
	 * @param b ISO8601 string
	 */
	public static boolean isPast(String a, String b) {
		boolean past = true;

		if (a != null) {
			// compare up to the seconds part (yyyy-MM-ddTHH:mm:ss)
			int len = Math.min(Math.min(19, a.length()), b.length());
			// Fixed-width, zero-padded fields make string order match time order; the offset after
			// the seconds is not compared, and a null a counts as past.
			past = b.substring(0, len).compareTo(a.substring(0, len)) > 0;
			Logger.checkPoint("is "+a+" past to "+b+"? "+past);
		} else {
			Logger.checkPoint("is "+a+" past to "+b+"? true");
		}

		return past;
	}
	
	public static String currentUtcTimestamp() {
		SimpleDateFormat df = createDateFormat();
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(new Date())
			.replaceFirst("(\\d\\d)$", ":$1"); // zone -03:00
	}
	
	private static SimpleDateFormat createDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
	}
}
