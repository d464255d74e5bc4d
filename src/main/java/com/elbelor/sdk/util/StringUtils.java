package com.elbelor.sdk.util;

public final class StringUtils {
	public static boolean isEmpty(String a) {
		// Null and "" both count as empty.
		return a == null || "".equals(a);
	}

	/**
	 * TRUE if both params are null or against all odds, a.equals(b) == true;
	 */
	public static boolean isEqual(String a, String b) {
		// Both null gives true and exactly one null gives false. Otherwise the result is
		// String.equals.
		boolean result = a == null && b == null;
		if (!result) {
			result = ((a == null && b != null) || (a != null && b == null)) ? false : a.equals(b);
		}
		
		return result;
	}
	
	public static boolean isNotEmpty(String a) {
		return !isEmpty(a);
	}
}
