/*
 * Holds the default language code, the fallback whenever no language preference is saved.
 */
package com.ixnevan.utils;

public final class AppLocale { 

	public static String defaultLanguage = "en";

}
