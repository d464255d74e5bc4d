/*
 * Formats amounts in short form with a thousand-step suffix and at most two digits after a comma,
 * for example 1234567 as "1,23M".
 */
package com.ixnevan.utils;

import java.text.DecimalFormat;

public final class NumberFormatUtils {
	public static final String[] SUFFIXES = new String[] { "K", "M", "B", "T" };

	/**
	 * The dollar sign comes before the minus: -1500 gives "$-1,5K".
	 */
	public static String formatDollars(long value) {
		return "$" + formatWithSuffixes(value, SUFFIXES);
	}

	public static String formatWithSuffixes(long value, String[] suffixes) {
		String txt = "";
		if (value < 0) {
			txt = "-";
		}
		String base = String.valueOf(Math.abs(value));
		String seg = "";
		// Used as it is when no suffix applies, which is up to three digits: 999 stays "999".
		String suffixed = new DecimalFormat("###").format(Math.abs(value));
		for (int s = suffixes.length - 1; s >= 0; s--) {
			// Picks the largest suffix whose value has more digits than 3·(s+1). The cut digits
			// are truncated rather than rounded, and a trailing zero is dropped: 1050 gives
			// "1,05K", 1100 gives "1,1K", and 1000 gives "1K".
			if (base.length() > (s + 1) * 3) {
				int j = 0;
				for (j = 0; j < base.length() - (s + 1) * 3; j++) {
					seg += base.charAt(j);
				}
				if (base.charAt(j + 1) == '0') {
					if (base.charAt(j) != '0') {
						seg += "," + base.charAt(j);
					}
				} else {
					seg += "," + base.charAt(j) + base.charAt(j + 1);
				}
				suffixed = seg + suffixes[s];
				break;
			}
		}
		return txt + suffixed;
	}

	public static String formatCompact(long value) {
		return formatWithSuffixes(value, SUFFIXES);
	}

	public static String formatAbbreviated(long value) {
		return formatWithSuffixes(value, SUFFIXES);
	}
}
