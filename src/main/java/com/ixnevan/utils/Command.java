/*
 * Parses a command string laid out as three header characters, one skipped character, and a
 * decimal type that ends at the first slash. After the type come two '#'-separated URL-safe Base64
 * fields, which are decoded into key and payload. For example, in "abc:12/..." the type is "12".
 */
package com.ixnevan.utils;

import android.util.Base64;

public final class Command {
	
	public byte[] header;
	public int type;
	public String key = "";
	public String payload = "";

	public Command(String value) {
		
		this.header = new byte[] {(byte)value.charAt(0), (byte)value.charAt(1), (byte)value.charAt(2)};  // mapping ascii -> byte
		int last    = 4;
		int first   = value.substring(last).indexOf("/");
		int compLen = first + last;
		
		this.type = Integer.valueOf(value.substring(last, compLen));
		
		// The split starts at the slash itself; with no '#' the array has one element and reading
		// index 1 throws.
		String[] paramArray = value.substring(first + last).split("#");
		
		this.key     = new String(Base64.decode(paramArray[0], Base64.URL_SAFE));
		this.payload = new String(Base64.decode(paramArray[1], Base64.URL_SAFE));
		
		Logger.logCommon("PARAM: " + type + " " + key + " " + payload);
	}
	
}
